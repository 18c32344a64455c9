/*
 * Dagger factory that builds a GetBasket from the BasketRepository its single Provider supplies.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.basket.BasketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBasket_Factory implements Factory<GetBasket> {
  private final Provider<BasketRepository> basketRepositoryProvider;

  public GetBasket_Factory(Provider<BasketRepository> basketRepositoryProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
  }

  /**
   * Each call asks the provider again and returns a new GetBasket.
   */
  @Override
  public GetBasket get() {
    return newInstance(basketRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is fetched until get.
   */
  public static GetBasket_Factory create(Provider<BasketRepository> basketRepositoryProvider) {
    return new GetBasket_Factory(basketRepositoryProvider);
  }

  public static GetBasket newInstance(BasketRepository basketRepository) {
    return new GetBasket(basketRepository);
  }
}
