/*
 * Dagger factory that builds MigrationLocationHistory from a coroutine context provider and a
 * LocationHistoryRepository. The providers given to create() or the constructor are held
 * unresolved. get() resolves both and delegates to newInstance, which calls the constructor
 * directly, so each get() yields a new instance.
 */
package com.telvinor.android.database;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationLocationHistory_Factory implements Factory<MigrationLocationHistory> {
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<LocationHistoryRepository> repositoryProvider;

  public MigrationLocationHistory_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MigrationLocationHistory get() {
    // Dispatchers are resolved before the repository; each call creates a new migration object
    // rather than reusing an earlier one.
    return newInstance(dispatchersProvider.get(), repositoryProvider.get());
  }

  public static MigrationLocationHistory_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<LocationHistoryRepository> repositoryProvider) {
    return new MigrationLocationHistory_Factory(dispatchersProvider, repositoryProvider);
  }

  public static MigrationLocationHistory newInstance(CoroutineContextProvider dispatchers,
      LocationHistoryRepository repository) {
    return new MigrationLocationHistory(dispatchers, repository);
  }
}
