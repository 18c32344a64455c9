/*
 * Dagger members injector that fills the factory field of an OrderNumberActivityImpl with a
 * ViewModelProvider.Factory from a provider; injectMembers reads the provider and hands the value
 * to the static injectFactory.
 */
package com.telvinor.android.activity.orderdetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderNumberActivityImpl_MembersInjector implements MembersInjector<OrderNumberActivityImpl> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public OrderNumberActivityImpl_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<OrderNumberActivityImpl> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new OrderNumberActivityImpl_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(OrderNumberActivityImpl instance) {
    // The provider is read on each call rather than at construction, so each injection stores
    // whatever it supplies at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(OrderNumberActivityImpl instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
