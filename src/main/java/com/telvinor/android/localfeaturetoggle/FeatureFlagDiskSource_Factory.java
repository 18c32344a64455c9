/*
 * Builds a FeatureFlagDiskSource from a Context supplied through a Provider; create() makes a new
 * factory on each call.
 */
package com.telvinor.android.localfeaturetoggle;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagDiskSource_Factory implements Factory<FeatureFlagDiskSource> {
  private final Provider<Context> contextProvider;

  public FeatureFlagDiskSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagDiskSource get() {
    // The Context is requested at every get(), not when the factory is built, so each source gets
    // whatever the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static FeatureFlagDiskSource_Factory create(Provider<Context> contextProvider) {
    return new FeatureFlagDiskSource_Factory(contextProvider);
  }

  public static FeatureFlagDiskSource newInstance(Context context) {
    return new FeatureFlagDiskSource(context);
  }
}
