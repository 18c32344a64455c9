/*
 * Dagger members injector that sets the viewModelFactory field on a TipDriverFragmentImpl from a
 * ViewModelProvider.Factory provider, which is read when injectMembers runs.
 */
package com.telvinor.android.activity.orderdetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipDriverFragmentImpl_MembersInjector implements MembersInjector<TipDriverFragmentImpl> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TipDriverFragmentImpl_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TipDriverFragmentImpl> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TipDriverFragmentImpl_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TipDriverFragmentImpl instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that a caller holding a factory can set the field directly; the plain assignment
   * requires the field to be non-private within this package.
   */
  public static void injectViewModelFactory(TipDriverFragmentImpl instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
