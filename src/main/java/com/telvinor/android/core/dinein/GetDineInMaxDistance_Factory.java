/*
 * Supplies GetDineInMaxDistance to Dagger from providers of a FeatureManager, a ConfigRepository
 * and DomainConstants. The constructor and create only keep the providers. get resolves all three
 * at call time and passes them through newInstance to the GetDineInMaxDistance constructor, so
 * nothing is built or cached in advance.
 */
package com.telvinor.android.core.dinein;

import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDineInMaxDistance_Factory implements Factory<GetDineInMaxDistance> {
  /**
   * Stored as a provider, so the feature manager is fetched only when an instance is requested,
   * not when the factory is created.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<DomainConstants> domainConstantsProvider;

  public GetDineInMaxDistance_Factory(Provider<FeatureManager> featureManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<DomainConstants> domainConstantsProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.domainConstantsProvider = domainConstantsProvider;
  }

  @Override
  public GetDineInMaxDistance get() {
    // Calls the three providers once each, in constructor order, and returns a new
    // GetDineInMaxDistance on every call.
    return newInstance(featureManagerProvider.get(), configRepositoryProvider.get(), domainConstantsProvider.get());
  }

  public static GetDineInMaxDistance_Factory create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<DomainConstants> domainConstantsProvider) {
    return new GetDineInMaxDistance_Factory(featureManagerProvider, configRepositoryProvider, domainConstantsProvider);
  }

  /**
   * The only place the GetDineInMaxDistance constructor is called. Its argument order must track
   * that constructor if it changes.
   */
  public static GetDineInMaxDistance newInstance(FeatureManager featureManager,
      ConfigRepository configRepository, DomainConstants domainConstants) {
    return new GetDineInMaxDistance(featureManager, configRepository, domainConstants);
  }
}
