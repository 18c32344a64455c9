/*
 * Dagger factory that builds an IsAgeRestrictedProductFound from a MenuRulesRepository and a
 * CountryRepository, each through its own Provider. get fetches both, menu rules first, and passes
 * them to newInstance, which calls the constructor in that order.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repository.menurules.MenuRulesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsAgeRestrictedProductFound_Factory implements Factory<IsAgeRestrictedProductFound> {
  private final Provider<MenuRulesRepository> menuRulesRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  public IsAgeRestrictedProductFound_Factory(
      Provider<MenuRulesRepository> menuRulesRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.menuRulesRepositoryProvider = menuRulesRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  /**
   * Each call asks both providers again and builds a new IsAgeRestrictedProductFound.
   */
  @Override
  public IsAgeRestrictedProductFound get() {
    return newInstance(menuRulesRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the two providers.
   */
  public static IsAgeRestrictedProductFound_Factory create(
      Provider<MenuRulesRepository> menuRulesRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new IsAgeRestrictedProductFound_Factory(menuRulesRepositoryProvider, countryRepositoryProvider);
  }

  /**
   * Builds the use case from ready instances, bypassing the providers.
   */
  public static IsAgeRestrictedProductFound newInstance(MenuRulesRepository menuRulesRepository,
      CountryRepository countryRepository) {
    return new IsAgeRestrictedProductFound(menuRulesRepository, countryRepository);
  }
}
