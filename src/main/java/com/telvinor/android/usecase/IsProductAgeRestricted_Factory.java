/*
 * Dagger factory that builds an IsProductAgeRestricted from a MenuRulesRepository and a
 * CountryRepository supplied through Providers. The providers are kept until get, which fetches
 * both and passes them to newInstance in constructor order.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repository.menurules.MenuRulesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsProductAgeRestricted_Factory implements Factory<IsProductAgeRestricted> {
  private final Provider<MenuRulesRepository> menuRulesRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  public IsProductAgeRestricted_Factory(Provider<MenuRulesRepository> menuRulesRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.menuRulesRepositoryProvider = menuRulesRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  /**
   * The menu rules provider is asked before the country provider; every call returns a new
   * IsProductAgeRestricted.
   */
  @Override
  public IsProductAgeRestricted get() {
    return newInstance(menuRulesRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  /**
   * Only wraps the two providers without calling them.
   */
  public static IsProductAgeRestricted_Factory create(
      Provider<MenuRulesRepository> menuRulesRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new IsProductAgeRestricted_Factory(menuRulesRepositoryProvider, countryRepositoryProvider);
  }

  /**
   * Builds the use case from instances the caller already holds.
   */
  public static IsProductAgeRestricted newInstance(MenuRulesRepository menuRulesRepository,
      CountryRepository countryRepository) {
    return new IsProductAgeRestricted(menuRulesRepository, countryRepository);
  }
}
