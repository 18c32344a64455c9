/*
 * Dagger factory that builds a GetGoogleGeocode from a ConfigRepository, a GeocodeRepository and a
 * String, each through its own Provider. get asks the three providers in that order and passes the
 * values to newInstance, which calls the constructor in the same order.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.googleplaces.GeocodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGoogleGeocode_Factory implements Factory<GetGoogleGeocode> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GeocodeRepository> geocodeRepositoryProvider;

  /**
   * Supplies the String that becomes the third constructor argument; the factory passes it through
   * unchanged.
   */
  private final Provider<String> googleApiKeyFallbackProvider;

  public GetGoogleGeocode_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GeocodeRepository> geocodeRepositoryProvider,
      Provider<String> googleApiKeyFallbackProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.geocodeRepositoryProvider = geocodeRepositoryProvider;
    this.googleApiKeyFallbackProvider = googleApiKeyFallbackProvider;
  }

  /**
   * Every call asks each provider again and builds a new GetGoogleGeocode, so a provider that
   * returns a different String yields a use case with that value.
   */
  @Override
  public GetGoogleGeocode get() {
    return newInstance(configRepositoryProvider.get(), geocodeRepositoryProvider.get(), googleApiKeyFallbackProvider.get());
  }

  /**
   * Only stores the providers; none is called here.
   */
  public static GetGoogleGeocode_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GeocodeRepository> geocodeRepositoryProvider,
      Provider<String> googleApiKeyFallbackProvider) {
    return new GetGoogleGeocode_Factory(configRepositoryProvider, geocodeRepositoryProvider, googleApiKeyFallbackProvider);
  }

  /**
   * Builds the use case from ready values, bypassing the providers.
   */
  public static GetGoogleGeocode newInstance(ConfigRepository configRepository,
      GeocodeRepository geocodeRepository, String googleApiKeyFallback) {
    return new GetGoogleGeocode(configRepository, geocodeRepository, googleApiKeyFallback);
  }
}
