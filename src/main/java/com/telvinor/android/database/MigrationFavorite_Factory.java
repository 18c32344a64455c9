/*
 * Dagger factory for MigrationFavorite that wires in a coroutine context provider, a
 * FavoriteRepository and a LegacyFavoriteRepository. The three providers are stored at
 * construction and resolved only in get(), which hands their values to newInstance. newInstance
 * calls the constructor directly, so it can also be used on its own with dependencies that are
 * already built.
 */
package com.telvinor.android.database;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.repositories.favorite.FavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationFavorite_Factory implements Factory<MigrationFavorite> {
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  /**
   * Resolved last in get(), after the dispatchers and the current favorite repository.
   */
  private final Provider<LegacyFavoriteRepository> legacyFavoriteRepositoryProvider;

  public MigrationFavorite_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<LegacyFavoriteRepository> legacyFavoriteRepositoryProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.legacyFavoriteRepositoryProvider = legacyFavoriteRepositoryProvider;
  }

  @Override
  public MigrationFavorite get() {
    // Each call asks all three providers again and constructs a fresh MigrationFavorite; nothing
    // is cached in this factory.
    return newInstance(dispatchersProvider.get(), favoriteRepositoryProvider.get(), legacyFavoriteRepositoryProvider.get());
  }

  public static MigrationFavorite_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<LegacyFavoriteRepository> legacyFavoriteRepositoryProvider) {
    return new MigrationFavorite_Factory(dispatchersProvider, favoriteRepositoryProvider, legacyFavoriteRepositoryProvider);
  }

  public static MigrationFavorite newInstance(CoroutineContextProvider dispatchers,
      FavoriteRepository favoriteRepository, LegacyFavoriteRepository legacyFavoriteRepository) {
    // Plain constructor call with the arguments in the same order as get() supplies them.
    return new MigrationFavorite(dispatchers, favoriteRepository, legacyFavoriteRepository);
  }
}
