/*
 * Builds IsBackPressEnabled objects for Dagger from a single FeatureManager provider. create
 * stores the provider, and each get call draws a FeatureManager from it and passes it to
 * newInstance, which runs the constructor and returns a new object.
 */
package com.telvinor.android.optimizely.usecase;

import com.telvinor.android.optimizely.feature.FeatureManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsBackPressEnabled_Factory implements Factory<IsBackPressEnabled> {
  private final Provider<FeatureManager> featureManagerProvider;

  public IsBackPressEnabled_Factory(Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public IsBackPressEnabled get() {
    // The provider is asked again on every call rather than once when the factory is created.
    return newInstance(featureManagerProvider.get());
  }

  public static IsBackPressEnabled_Factory create(
      Provider<FeatureManager> featureManagerProvider) {
    return new IsBackPressEnabled_Factory(featureManagerProvider);
  }

  public static IsBackPressEnabled newInstance(FeatureManager featureManager) {
    return new IsBackPressEnabled(featureManager);
  }
}
