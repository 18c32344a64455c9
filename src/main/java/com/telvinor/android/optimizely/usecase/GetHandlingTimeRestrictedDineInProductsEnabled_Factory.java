/*
 * Builds GetHandlingTimeRestrictedDineInProductsEnabled objects for Dagger from three providers:
 * the config repository, the feature manager and the order mode use case. create wraps the
 * providers in a new factory without calling them. Each get call then asks every provider for a
 * value and passes the three values, in constructor order, to newInstance, which calls the
 * constructor directly. Nothing is cached, so each get call builds a separate use-case object.
 */
package com.telvinor.android.optimizely.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.GetOrderMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHandlingTimeRestrictedDineInProductsEnabled_Factory implements Factory<GetHandlingTimeRestrictedDineInProductsEnabled> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  public GetHandlingTimeRestrictedDineInProductsEnabled_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<GetOrderMode> getOrderModeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.getOrderModeProvider = getOrderModeProvider;
  }

  @Override
  public GetHandlingTimeRestrictedDineInProductsEnabled get() {
    // The providers are queried left to right on every call, so a provider that throws stops
    // construction before the later ones are asked.
    return newInstance(configRepositoryProvider.get(), featureManagerProvider.get(), getOrderModeProvider.get());
  }

  public static GetHandlingTimeRestrictedDineInProductsEnabled_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<GetOrderMode> getOrderModeProvider) {
    return new GetHandlingTimeRestrictedDineInProductsEnabled_Factory(configRepositoryProvider, featureManagerProvider, getOrderModeProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the use case without any
   * providers.
   */
  public static GetHandlingTimeRestrictedDineInProductsEnabled newInstance(
      ConfigRepository configRepository, FeatureManager featureManager, GetOrderMode getOrderMode) {
    return new GetHandlingTimeRestrictedDineInProductsEnabled(configRepository, featureManager, getOrderMode);
  }
}
