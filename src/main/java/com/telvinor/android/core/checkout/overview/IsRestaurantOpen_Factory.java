/*
 * Builds IsRestaurantOpen for Dagger from four providers: server time, config, restaurant, and
 * order mode and order flow. The constructor and create only record the providers. get resolves
 * all four at call time and forwards them to newInstance, which invokes the IsRestaurantOpen
 * constructor. Because nothing is cached here, each get yields a fresh IsRestaurantOpen built from
 * whatever the providers return at that moment.
 */
package com.telvinor.android.core.checkout.overview;

import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsRestaurantOpen_Factory implements Factory<IsRestaurantOpen> {
  /**
   * Holding Provider references delays each lookup until get, so the factory can be created before
   * these dependencies are ready.
   */
  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider;

  public IsRestaurantOpen_Factory(Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    // Assignments only; no provider is called and no null check is made, so a missing binding
    // shows up later, at get.
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public IsRestaurantOpen get() {
    // Provider calls run left to right, in the same order as the IsRestaurantOpen constructor
    // parameters. Each call returns a separate instance.
    return newInstance(serverTimeRepositoryProvider.get(), configRepositoryProvider.get(), restaurantRepositoryProvider.get(), orderModeAndOrderFlowRepositoryProvider.get());
  }

  public static IsRestaurantOpen_Factory create(
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    return new IsRestaurantOpen_Factory(serverTimeRepositoryProvider, configRepositoryProvider, restaurantRepositoryProvider, orderModeAndOrderFlowRepositoryProvider);
  }

  /**
   * This is the single place the IsRestaurantOpen constructor is called, so a change to that
   * constructor's parameter list must be mirrored here and in get.
   */
  public static IsRestaurantOpen newInstance(ServerTimeRepository serverTimeRepository,
      ConfigRepository configRepository, RestaurantRepository restaurantRepository,
      OrderModeAndOrderFlowRepository orderModeAndOrderFlowRepository) {
    return new IsRestaurantOpen(serverTimeRepository, configRepository, restaurantRepository, orderModeAndOrderFlowRepository);
  }
}
