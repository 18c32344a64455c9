/*
 * Supplies HasPostcodeChangedOnCheckout instances to Dagger by keeping one Provider for each of
 * its four repository dependencies and resolving them only when an instance is asked for. Setup
 * runs from create to the constructor, which only stores the providers. Each get then pulls a
 * repository from every provider and passes them to newInstance, which calls the
 * HasPostcodeChangedOnCheckout constructor. Code that already holds the four repositories can call
 * newInstance directly and skip the providers.
 */
package com.telvinor.android.core.checkout.overview;

import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasPostcodeChangedOnCheckout_Factory implements Factory<HasPostcodeChangedOnCheckout> {
  /**
   * Providers are stored instead of repositories, so no repository is looked up until get runs.
   * Building the factory therefore never forces its dependencies to exist.
   */
  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * Nothing is checked for null here. A null provider is stored as it is and fails with a
   * NullPointerException only when get calls it.
   */
  public HasPostcodeChangedOnCheckout_Factory(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public HasPostcodeChangedOnCheckout get() {
    // Every call queries each provider once, in constructor order, and returns a new object.
    // Whether two calls share the same repository objects depends on how each provider was bound,
    // not on this factory.
    return newInstance(selectedLocationRepositoryProvider.get(), restaurantRepositoryProvider.get(), countryRepositoryProvider.get(), languageRepositoryProvider.get());
  }

  public static HasPostcodeChangedOnCheckout_Factory create(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new HasPostcodeChangedOnCheckout_Factory(selectedLocationRepositoryProvider, restaurantRepositoryProvider, countryRepositoryProvider, languageRepositoryProvider);
  }

  public static HasPostcodeChangedOnCheckout newInstance(
      SelectedLocationRepository selectedLocationRepository,
      RestaurantRepository restaurantRepository, CountryRepository countryRepository,
      LanguageRepository languageRepository) {
    // The four parameter types all differ, so passing them in the wrong order fails to compile
    // rather than wiring the wrong repository.
    return new HasPostcodeChangedOnCheckout(selectedLocationRepository, restaurantRepository, countryRepository, languageRepository);
  }
}
