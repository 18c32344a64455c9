/*
 * Dagger factory for DismissedPromotionsRepositoryImpl, which takes two key-value data sources
 * mapping String to Boolean. create captures the two providers. get resolves both and forwards
 * them through newInstance to the constructor.
 */
package com.telvinor.android.repositories.promotions;

import com.telvinor.android.repositories.generic.KeyValueDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DismissedPromotionsRepositoryImpl_Factory implements Factory<DismissedPromotionsRepositoryImpl> {
  /**
   * Both providers have the exact type KeyValueDataSource<String, Boolean>, so the graph must tell
   * them apart outside this class. Passing them to create or newInstance in swapped order would
   * still compile and would wire the sources the wrong way round.
   */
  private final Provider<KeyValueDataSource<String, Boolean>> ephemeralDataSourceProvider;

  private final Provider<KeyValueDataSource<String, Boolean>> persistentDataSourceProvider;

  public DismissedPromotionsRepositoryImpl_Factory(
      Provider<KeyValueDataSource<String, Boolean>> ephemeralDataSourceProvider,
      Provider<KeyValueDataSource<String, Boolean>> persistentDataSourceProvider) {
    this.ephemeralDataSourceProvider = ephemeralDataSourceProvider;
    this.persistentDataSourceProvider = persistentDataSourceProvider;
  }

  @Override
  public DismissedPromotionsRepositoryImpl get() {
    // The ephemeral source is resolved before the persistent one, matching the constructor's
    // parameter order.
    return newInstance(ephemeralDataSourceProvider.get(), persistentDataSourceProvider.get());
  }

  public static DismissedPromotionsRepositoryImpl_Factory create(
      Provider<KeyValueDataSource<String, Boolean>> ephemeralDataSourceProvider,
      Provider<KeyValueDataSource<String, Boolean>> persistentDataSourceProvider) {
    return new DismissedPromotionsRepositoryImpl_Factory(ephemeralDataSourceProvider, persistentDataSourceProvider);
  }

  public static DismissedPromotionsRepositoryImpl newInstance(
      KeyValueDataSource<String, Boolean> ephemeralDataSource,
      KeyValueDataSource<String, Boolean> persistentDataSource) {
    return new DismissedPromotionsRepositoryImpl(ephemeralDataSource, persistentDataSource);
  }
}
