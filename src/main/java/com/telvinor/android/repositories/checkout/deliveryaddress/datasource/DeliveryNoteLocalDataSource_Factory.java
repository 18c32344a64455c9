/*
 * Dagger Factory for DeliveryNoteLocalDataSource that gets the ApplicationDatabase from its
 * provider and passes it to the data source's constructor.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.datasource;

import com.telvinor.android.repositories.database.ApplicationDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryNoteLocalDataSource_Factory implements Factory<DeliveryNoteLocalDataSource> {
  private final Provider<ApplicationDatabase> databaseProvider;

  public DeliveryNoteLocalDataSource_Factory(Provider<ApplicationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeliveryNoteLocalDataSource get() {
    // Each call asks the provider again and returns a new data source; sharing the database
    // depends on how that provider is bound.
    return newInstance(databaseProvider.get());
  }

  public static DeliveryNoteLocalDataSource_Factory create(
      Provider<ApplicationDatabase> databaseProvider) {
    return new DeliveryNoteLocalDataSource_Factory(databaseProvider);
  }

  /**
   * Builds a data source from a database the caller already holds.
   */
  public static DeliveryNoteLocalDataSource newInstance(ApplicationDatabase database) {
    return new DeliveryNoteLocalDataSource(database);
  }
}
