/*
 * Dagger factory that builds a GetUserInfo from a ConfigRepository, a UserRepository and a
 * UserInfoRepository supplied through Providers. The providers are stored at construction and only
 * asked for values inside get, which passes them to newInstance in constructor order.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserInfo_Factory implements Factory<GetUserInfo> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public GetUserInfo_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * Each call fetches fresh values from all three providers and returns a new GetUserInfo; sharing
   * of repositories depends on the providers' scope.
   */
  @Override
  public GetUserInfo get() {
    return newInstance(configRepositoryProvider.get(), userRepositoryProvider.get(), userInfoRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched here.
   */
  public static GetUserInfo_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new GetUserInfo_Factory(configRepositoryProvider, userRepositoryProvider, userInfoRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready instances.
   */
  public static GetUserInfo newInstance(ConfigRepository configRepository,
      UserRepository userRepository, UserInfoRepository userInfoRepository) {
    return new GetUserInfo(configRepository, userRepository, userInfoRepository);
  }
}
