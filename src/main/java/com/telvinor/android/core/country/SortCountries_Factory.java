/*
 * Wraps one ConfigRepository provider so that Dagger can build SortCountries on demand through get
 * or directly through newInstance.
 */
package com.telvinor.android.core.country;

import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortCountries_Factory implements Factory<SortCountries> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public SortCountries_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SortCountries get() {
    // Each call resolves the provider and returns a new SortCountries.
    return newInstance(configRepositoryProvider.get());
  }

  public static SortCountries_Factory create(Provider<ConfigRepository> configRepositoryProvider) {
    return new SortCountries_Factory(configRepositoryProvider);
  }

  public static SortCountries newInstance(ConfigRepository configRepository) {
    return new SortCountries(configRepository);
  }
}
