/*
 * Creates UpdateSelectedLocationOnCheckout for Dagger from three providers: selected location,
 * delivery address and country repositories. create and the constructor only store these
 * providers. get asks each provider for its value and passes the results through newInstance to
 * the UpdateSelectedLocationOnCheckout constructor. newInstance can also be called directly with
 * ready-made repositories.
 */
package com.telvinor.android.core.checkout.overview;

import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSelectedLocationOnCheckout_Factory implements Factory<UpdateSelectedLocationOnCheckout> {
  /**
   * Kept as providers so no repository is resolved until an UpdateSelectedLocationOnCheckout is
   * actually requested.
   */
  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  public UpdateSelectedLocationOnCheckout_Factory(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public UpdateSelectedLocationOnCheckout get() {
    // Resolves the three providers once per call, in constructor order, and builds a new object
    // each time. No instance is kept by the factory.
    return newInstance(selectedLocationRepositoryProvider.get(), deliveryAddressRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  public static UpdateSelectedLocationOnCheckout_Factory create(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new UpdateSelectedLocationOnCheckout_Factory(selectedLocationRepositoryProvider, deliveryAddressRepositoryProvider, countryRepositoryProvider);
  }

  /**
   * The sole call site of the UpdateSelectedLocationOnCheckout constructor. If its parameters
   * change, this method, get and the stored providers must change together.
   */
  public static UpdateSelectedLocationOnCheckout newInstance(
      SelectedLocationRepository selectedLocationRepository,
      DeliveryAddressRepository deliveryAddressRepository,
      CountryRepository countryRepository) {
    return new UpdateSelectedLocationOnCheckout(selectedLocationRepository, deliveryAddressRepository, countryRepository);
  }
}
