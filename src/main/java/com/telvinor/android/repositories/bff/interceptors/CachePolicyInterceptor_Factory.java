/*
 * Dagger Factory for CachePolicyInterceptor that reads a CachePolicy from its provider and passes
 * it to the interceptor's constructor.
 */
package com.telvinor.android.repositories.bff.interceptors;

import com.telvinor.android.repository.CachePolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachePolicyInterceptor_Factory implements Factory<CachePolicyInterceptor> {
  private final Provider<CachePolicy> cachePolicyProvider;

  public CachePolicyInterceptor_Factory(Provider<CachePolicy> cachePolicyProvider) {
    this.cachePolicyProvider = cachePolicyProvider;
  }

  @Override
  public CachePolicyInterceptor get() {
    // Each call asks the provider again and builds a new interceptor, so one instance does not see
    // a policy supplied later.
    return newInstance(cachePolicyProvider.get());
  }

  public static CachePolicyInterceptor_Factory create(
      Provider<CachePolicy> cachePolicyProvider) {
    return new CachePolicyInterceptor_Factory(cachePolicyProvider);
  }

  /**
   * Builds an interceptor directly from a given policy without a Provider.
   */
  public static CachePolicyInterceptor newInstance(CachePolicy cachePolicy) {
    return new CachePolicyInterceptor(cachePolicy);
  }
}
