/*
 * Dagger Factory for CheckoutFormModeRepository: get() fetches a CheckoutFormModeMemoryDataSource
 * from its provider and builds a repository around it.
 */
package com.telvinor.android.repositories.checkout.formmode.repository;

import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutFormModeRepository_Factory implements Factory<CheckoutFormModeRepository> {
  private final Provider<CheckoutFormModeMemoryDataSource> dataSourceProvider;

  public CheckoutFormModeRepository_Factory(
      Provider<CheckoutFormModeMemoryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CheckoutFormModeRepository get() {
    // A new repository is built on every call; whether two repositories share one in-memory data
    // source depends on the provider's scope.
    return newInstance(dataSourceProvider.get());
  }

  public static CheckoutFormModeRepository_Factory create(
      Provider<CheckoutFormModeMemoryDataSource> dataSourceProvider) {
    return new CheckoutFormModeRepository_Factory(dataSourceProvider);
  }

  /**
   * Builds a repository from a data source the caller supplies, without going through a Provider.
   */
  public static CheckoutFormModeRepository newInstance(
      CheckoutFormModeMemoryDataSource dataSource) {
    return new CheckoutFormModeRepository(dataSource);
  }
}
