/*
 * Builds GetSelectedLocation use cases for Dagger, each wired to a SelectedLocationRepository
 * taken from a stored provider.
 */
package com.telvinor.android.core.location;

import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSelectedLocation_Factory implements Factory<GetSelectedLocation> {
  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  public GetSelectedLocation_Factory(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider) {
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
  }

  @Override
  public GetSelectedLocation get() {
    // The repository provider is read on each get call and a new GetSelectedLocation is built each
    // time; the repository it receives is shared only if its provider is scoped.
    return newInstance(selectedLocationRepositoryProvider.get());
  }

  public static GetSelectedLocation_Factory create(
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider) {
    return new GetSelectedLocation_Factory(selectedLocationRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without a provider.
   */
  public static GetSelectedLocation newInstance(
      SelectedLocationRepository selectedLocationRepository) {
    return new GetSelectedLocation(selectedLocationRepository);
  }
}
