/*
 * Dagger Factory for JwtAuthenticator that takes its one dependency, a TokenRefreshService, from a
 * Provider on each get() call.
 */
package com.telvinor.android.repositories.bff.authenticators;

import com.telvinor.android.repositories.bff.api.v1.services.TokenRefreshService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtAuthenticator_Factory implements Factory<JwtAuthenticator> {
  private final Provider<TokenRefreshService> tokenApiProvider;

  public JwtAuthenticator_Factory(Provider<TokenRefreshService> tokenApiProvider) {
    this.tokenApiProvider = tokenApiProvider;
  }

  @Override
  public JwtAuthenticator get() {
    // Asks the provider again on every call, so each get() builds a new authenticator; whether the
    // service is shared depends on the provider.
    return newInstance(tokenApiProvider.get());
  }

  public static JwtAuthenticator_Factory create(Provider<TokenRefreshService> tokenApiProvider) {
    return new JwtAuthenticator_Factory(tokenApiProvider);
  }

  /**
   * Lets callers build an instance from a ready service without a Provider.
   */
  public static JwtAuthenticator newInstance(TokenRefreshService tokenApi) {
    return new JwtAuthenticator(tokenApi);
  }
}
