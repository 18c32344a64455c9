/*
 * Dagger factory that builds the credentials use case from a ConfigRepository and a
 * FeatureManager. get() takes one value from each provider and passes them to newInstance, which
 * calls the constructor, so every get() call yields a new use case. create() is the static way to
 * wrap the two providers.
 */
package com.telvinor.android.core.support.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetZendeskCredentials_Factory implements Factory<GetZendeskCredentials> {
  /**
   * Stored unresolved: only get() asks it for a value, never the constructor or create().
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public GetZendeskCredentials_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public GetZendeskCredentials get() {
    // The config repository is resolved before the feature manager, matching the parameter order
    // of newInstance and the constructor.
    return newInstance(configRepositoryProvider.get(), featureManagerProvider.get());
  }

  public static GetZendeskCredentials_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new GetZendeskCredentials_Factory(configRepositoryProvider, featureManagerProvider);
  }

  public static GetZendeskCredentials newInstance(ConfigRepository configRepository,
      FeatureManager featureManager) {
    return new GetZendeskCredentials(configRepository, featureManager);
  }
}
