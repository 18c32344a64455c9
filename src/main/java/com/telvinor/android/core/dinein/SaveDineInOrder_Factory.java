/*
 * Wraps a DineInOrderRepository provider so Dagger can create SaveDineInOrder on request. get
 * resolves the repository at call time, and newInstance builds the object when the repository is
 * already in hand.
 */
package com.telvinor.android.core.dinein;

import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveDineInOrder_Factory implements Factory<SaveDineInOrder> {
  private final Provider<DineInOrderRepository> dineInOrderRepositoryProvider;

  public SaveDineInOrder_Factory(Provider<DineInOrderRepository> dineInOrderRepositoryProvider) {
    this.dineInOrderRepositoryProvider = dineInOrderRepositoryProvider;
  }

  @Override
  public SaveDineInOrder get() {
    // Nothing is cached here: each call resolves the provider once and returns a new
    // SaveDineInOrder.
    return newInstance(dineInOrderRepositoryProvider.get());
  }

  public static SaveDineInOrder_Factory create(
      Provider<DineInOrderRepository> dineInOrderRepositoryProvider) {
    return new SaveDineInOrder_Factory(dineInOrderRepositoryProvider);
  }

  public static SaveDineInOrder newInstance(DineInOrderRepository dineInOrderRepository) {
    return new SaveDineInOrder(dineInOrderRepository);
  }
}
