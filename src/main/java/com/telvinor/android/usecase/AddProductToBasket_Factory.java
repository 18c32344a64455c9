/*
 * Dagger factory that builds an AddProductToBasket from a basket repository, a menu rules
 * repository and a country repository, each reached through its own Provider. The constructor and
 * create only store the providers; no dependency is fetched until get runs.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repository.menurules.MenuRulesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProductToBasket_Factory implements Factory<AddProductToBasket> {
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<MenuRulesRepository> menuRulesRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  public AddProductToBasket_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<MenuRulesRepository> menuRulesRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.menuRulesRepositoryProvider = menuRulesRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  /**
   * Each call asks all three providers again and builds a new AddProductToBasket; whether the
   * repositories are shared between calls depends on how those providers are scoped.
   */
  @Override
  public AddProductToBasket get() {
    return newInstance(basketRepositoryProvider.get(), menuRulesRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without calling any of them.
   */
  public static AddProductToBasket_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<MenuRulesRepository> menuRulesRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new AddProductToBasket_Factory(basketRepositoryProvider, menuRulesRepositoryProvider, countryRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready instances, in the same argument order that get uses.
   */
  public static AddProductToBasket newInstance(BasketRepository basketRepository,
      MenuRulesRepository menuRulesRepository, CountryRepository countryRepository) {
    return new AddProductToBasket(basketRepository, menuRulesRepository, countryRepository);
  }
}
