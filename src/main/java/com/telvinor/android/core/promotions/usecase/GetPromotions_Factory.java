/*
 * Builds GetPromotions use cases for Dagger from two stored providers, one for ConfigRepository
 * and one for FeatureManager, which are passed to the constructor in that order.
 */
package com.telvinor.android.core.promotions.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPromotions_Factory implements Factory<GetPromotions> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public GetPromotions_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public GetPromotions get() {
    // Both providers are read on every get call, config repository first and then feature manager,
    // and each call returns a new GetPromotions.
    return newInstance(configRepositoryProvider.get(), featureManagerProvider.get());
  }

  public static GetPromotions_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new GetPromotions_Factory(configRepositoryProvider, featureManagerProvider);
  }

  /**
   * Constructs the use case from ready values; argument order must match the GetPromotions
   * constructor, config repository before feature manager.
   */
  public static GetPromotions newInstance(ConfigRepository configRepository,
      FeatureManager featureManager) {
    return new GetPromotions(configRepository, featureManager);
  }
}
