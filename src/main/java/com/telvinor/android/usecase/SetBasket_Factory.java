/*
 * Builds SetBasket objects. get() asks the stored provider for a BasketRepository on every call
 * and passes it to newInstance, so each call returns a new SetBasket.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.basket.BasketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetBasket_Factory implements Factory<SetBasket> {
  private final Provider<BasketRepository> basketRepositoryProvider;

  public SetBasket_Factory(Provider<BasketRepository> basketRepositoryProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
  }

  @Override
  public SetBasket get() {
    // The repository is resolved here at request time, not when the factory is constructed.
    return newInstance(basketRepositoryProvider.get());
  }

  public static SetBasket_Factory create(Provider<BasketRepository> basketRepositoryProvider) {
    return new SetBasket_Factory(basketRepositoryProvider);
  }

  public static SetBasket newInstance(BasketRepository basketRepository) {
    return new SetBasket(basketRepository);
  }
}
