/*
 * Sets the factory field of a RestaurantInfoFragment. The injector keeps a Provider of
 * ViewModelProvider.Factory given to create or the constructor. Each injectMembers call asks that
 * provider for a factory and passes it to the static injectFactory, which does nothing but assign
 * the field.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantInfoFragment_MembersInjector implements MembersInjector<RestaurantInfoFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public RestaurantInfoFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RestaurantInfoFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new RestaurantInfoFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(RestaurantInfoFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(RestaurantInfoFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
