/*
 * Dagger Factory for BaseRemoteDataSource: get() pulls a base URL string and an
 * HttpClientBuilderFactory from their providers and passes them to the constructor.
 */
package com.telvinor.android.repositories.bff.datasource;

import com.telvinor.android.repositories.bff.factory.HttpClientBuilderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRemoteDataSource_Factory implements Factory<BaseRemoteDataSource> {
  /**
   * A plain String provider, so the binding that supplies it decides which URL is used.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<HttpClientBuilderFactory> httpClientFactoryProvider;

  public BaseRemoteDataSource_Factory(Provider<String> baseUrlProvider,
      Provider<HttpClientBuilderFactory> httpClientFactoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public BaseRemoteDataSource get() {
    // Both providers are queried on every call, and each call returns a new data source.
    return newInstance(baseUrlProvider.get(), httpClientFactoryProvider.get());
  }

  public static BaseRemoteDataSource_Factory create(Provider<String> baseUrlProvider,
      Provider<HttpClientBuilderFactory> httpClientFactoryProvider) {
    return new BaseRemoteDataSource_Factory(baseUrlProvider, httpClientFactoryProvider);
  }

  /**
   * The argument order matches the constructor: the URL first, then the client factory.
   */
  public static BaseRemoteDataSource newInstance(String baseUrl,
      HttpClientBuilderFactory httpClientFactory) {
    return new BaseRemoteDataSource(baseUrl, httpClientFactory);
  }
}
