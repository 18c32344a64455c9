/*
 * Dagger factory that builds an OptimizelySource from an Android Context: get() reads the context
 * provider and calls newInstance, creating a new OptimizelySource on every call, while create only
 * stores the provider.
 */
package com.telvinor.android.analytics.optimizely;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptimizelySource_Factory implements Factory<OptimizelySource> {
  private final Provider<Context> contextProvider;

  public OptimizelySource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OptimizelySource get() {
    return newInstance(contextProvider.get());
  }

  public static OptimizelySource_Factory create(Provider<Context> contextProvider) {
    return new OptimizelySource_Factory(contextProvider);
  }

  public static OptimizelySource newInstance(Context context) {
    return new OptimizelySource(context);
  }
}
