/*
 * Dagger factory that assembles LocationHistoryDeliveryAreaMigration from a coroutine context
 * provider, the location history repository and a list of countries. create stores the three
 * providers. get resolves them in constructor order and passes the results to newInstance, which
 * code already holding the three values can also call directly.
 */
package com.telvinor.android.repositories.locationhistory.migration;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class LocationHistoryDeliveryAreaMigration_Factory implements Factory<LocationHistoryDeliveryAreaMigration> {
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<LocationHistoryRepository> repositoryProvider;

  /**
   * The whole country list is one injected value, so the binding behind this provider must supply
   * a List of Country, not single countries.
   */
  private final Provider<List<Country>> countriesProvider;

  public LocationHistoryDeliveryAreaMigration_Factory(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider,
      Provider<List<Country>> countriesProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.repositoryProvider = repositoryProvider;
    this.countriesProvider = countriesProvider;
  }

  @Override
  public LocationHistoryDeliveryAreaMigration get() {
    // Each call resolves all three providers anew, and this factory keeps no instance of the
    // migration between calls.
    return newInstance(dispatchersProvider.get(), repositoryProvider.get(), countriesProvider.get());
  }

  public static LocationHistoryDeliveryAreaMigration_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider,
      Provider<List<Country>> countriesProvider) {
    return new LocationHistoryDeliveryAreaMigration_Factory(
        dispatchersProvider, repositoryProvider, countriesProvider);
  }

  public static LocationHistoryDeliveryAreaMigration newInstance(
      CoroutineContextProvider dispatchers, LocationHistoryRepository repository,
      List<Country> countries) {
    return new LocationHistoryDeliveryAreaMigration(dispatchers, repository, countries);
  }
}
