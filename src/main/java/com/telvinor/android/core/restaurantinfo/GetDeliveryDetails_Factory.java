/*
 * Builds GetDeliveryDetails use cases for Dagger from three stored providers: restaurant, selected
 * location and language repositories. Each get call reads all three providers and passes their
 * values to the GetDeliveryDetails constructor in that fixed order. create and the public
 * constructor are equivalent ways to build the factory, and newInstance is the provider-free path
 * used by get.
 */
package com.telvinor.android.core.restaurantinfo;

import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeliveryDetails_Factory implements Factory<GetDeliveryDetails> {
  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * Parameter order here, in create and in newInstance must stay aligned, since all three
   * repositories are passed positionally.
   */
  public GetDeliveryDetails_Factory(Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public GetDeliveryDetails get() {
    // All three providers are called on each get, so each call returns a new use case; any sharing
    // of repositories comes from the providers' own scoping.
    return newInstance(restaurantRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), languageRepositoryProvider.get());
  }

  public static GetDeliveryDetails_Factory create(
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new GetDeliveryDetails_Factory(restaurantRepositoryProvider, selectedLocationRepositoryProvider, languageRepositoryProvider);
  }

  /**
   * Takes repositories already resolved, in the same restaurant, selected location, language order
   * the constructor expects.
   */
  public static GetDeliveryDetails newInstance(RestaurantRepository restaurantRepository,
      SelectedLocationRepository selectedLocationRepository, LanguageRepository languageRepository) {
    return new GetDeliveryDetails(restaurantRepository, selectedLocationRepository, languageRepository);
  }
}
