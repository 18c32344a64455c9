/*
 * Dagger Factory for PersonalDetailsRepository that takes a PersonalDetailsLocalDataSource from
 * its provider and passes it to the repository's constructor.
 */
package com.telvinor.android.repositories.checkout.personaldetails.repository;

import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalDetailsRepository_Factory implements Factory<PersonalDetailsRepository> {
  private final Provider<PersonalDetailsLocalDataSource> localDataSourceProvider;

  public PersonalDetailsRepository_Factory(
      Provider<PersonalDetailsLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public PersonalDetailsRepository get() {
    // Each call queries the provider and returns a new repository, so instances are shared only if
    // the provider returns one object.
    return newInstance(localDataSourceProvider.get());
  }

  public static PersonalDetailsRepository_Factory create(
      Provider<PersonalDetailsLocalDataSource> localDataSourceProvider) {
    return new PersonalDetailsRepository_Factory(localDataSourceProvider);
  }

  /**
   * Builds a repository from an existing local data source without a Provider.
   */
  public static PersonalDetailsRepository newInstance(
      PersonalDetailsLocalDataSource localDataSource) {
    return new PersonalDetailsRepository(localDataSource);
  }
}
