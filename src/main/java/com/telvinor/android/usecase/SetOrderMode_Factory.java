/*
 * Supplies SetOrderMode objects through Dagger's Factory interface. The constructor only stores a
 * provider of OrderModeAndOrderFlowRepository. Each get() call resolves that provider and passes
 * the repository to newInstance, which calls the SetOrderMode constructor. create wraps a provider
 * the same way, and newInstance lets a caller that already holds a repository build one directly.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetOrderMode_Factory implements Factory<SetOrderMode> {
  private final Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider;

  public SetOrderMode_Factory(
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public SetOrderMode get() {
    // Deferring provider.get() to here means each SetOrderMode gets whatever instance the provider
    // hands out at that moment.
    return newInstance(orderModeAndOrderFlowRepositoryProvider.get());
  }

  public static SetOrderMode_Factory create(
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    return new SetOrderMode_Factory(orderModeAndOrderFlowRepositoryProvider);
  }

  public static SetOrderMode newInstance(
      OrderModeAndOrderFlowRepository orderModeAndOrderFlowRepository) {
    return new SetOrderMode(orderModeAndOrderFlowRepository);
  }
}
