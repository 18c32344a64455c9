/*
 * Dagger factory that builds a GetUserAddresses from a ConfigRepository, a UserRepository and a
 * UserInfoRepository, each reached through its own Provider. Creating the factory only stores the
 * providers; get fetches one value from each and hands them to newInstance, which calls the
 * constructor in that order.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserAddresses_Factory implements Factory<GetUserAddresses> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public GetUserAddresses_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the config provider is asked first; every call
   * builds a new GetUserAddresses.
   */
  @Override
  public GetUserAddresses get() {
    return newInstance(configRepositoryProvider.get(), userRepositoryProvider.get(), userInfoRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without calling them.
   */
  public static GetUserAddresses_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new GetUserAddresses_Factory(configRepositoryProvider, userRepositoryProvider, userInfoRepositoryProvider);
  }

  /**
   * Builds the use case from instances the caller already holds, skipping the providers.
   */
  public static GetUserAddresses newInstance(ConfigRepository configRepository,
      UserRepository userRepository, UserInfoRepository userInfoRepository) {
    return new GetUserAddresses(configRepository, userRepository, userInfoRepository);
  }
}
