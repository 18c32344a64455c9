/*
 * Dagger factory that creates SelectedLocationRepository from its single dependency, a local data
 * source for the selected location. create wraps the provider and get resolves it on each call.
 * newInstance does the construction, so direct callers can skip the provider.
 */
package com.telvinor.android.repositories.selectedlocation.repository;

import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedLocationRepository_Factory implements Factory<SelectedLocationRepository> {
  private final Provider<SelectedLocationLocalDataSource> selectedLocationLocalDataSourceProvider;

  public SelectedLocationRepository_Factory(
      Provider<SelectedLocationLocalDataSource> selectedLocationLocalDataSourceProvider) {
    this.selectedLocationLocalDataSourceProvider = selectedLocationLocalDataSourceProvider;
  }

  @Override
  public SelectedLocationRepository get() {
    // No repository is kept here, so whether callers share one instance depends on how the
    // component wraps this factory.
    return newInstance(selectedLocationLocalDataSourceProvider.get());
  }

  public static SelectedLocationRepository_Factory create(
      Provider<SelectedLocationLocalDataSource> selectedLocationLocalDataSourceProvider) {
    return new SelectedLocationRepository_Factory(selectedLocationLocalDataSourceProvider);
  }

  public static SelectedLocationRepository newInstance(
      SelectedLocationLocalDataSource selectedLocationLocalDataSource) {
    return new SelectedLocationRepository(selectedLocationLocalDataSource);
  }
}
