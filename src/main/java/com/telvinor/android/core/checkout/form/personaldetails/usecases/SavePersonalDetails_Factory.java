/*
 * Supplies SavePersonalDetails use cases through Dagger's Factory interface, pairing a
 * personal-details repository provider with a personal-details mapper provider. Both are resolved
 * on every get() and handed to newInstance, which constructs a new use case each time.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases;

import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavePersonalDetails_Factory implements Factory<SavePersonalDetails> {
  private final Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

  private final Provider<PersonalDetailsMapper> personalDetailsMapperProvider;

  public SavePersonalDetails_Factory(
      Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider,
      Provider<PersonalDetailsMapper> personalDetailsMapperProvider) {
    this.personalDetailsRepositoryProvider = personalDetailsRepositoryProvider;
    this.personalDetailsMapperProvider = personalDetailsMapperProvider;
  }

  @Override
  public SavePersonalDetails get() {
    // The repository provider is called before the mapper provider; if the repository provider
    // throws, the mapper provider is never reached.
    return newInstance(personalDetailsRepositoryProvider.get(), personalDetailsMapperProvider.get());
  }

  public static SavePersonalDetails_Factory create(
      Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider,
      Provider<PersonalDetailsMapper> personalDetailsMapperProvider) {
    return new SavePersonalDetails_Factory(personalDetailsRepositoryProvider, personalDetailsMapperProvider);
  }

  /**
   * Constructs directly from already-resolved dependencies, skipping both providers.
   */
  public static SavePersonalDetails newInstance(
      PersonalDetailsRepository personalDetailsRepository,
      PersonalDetailsMapper personalDetailsMapper) {
    return new SavePersonalDetails(personalDetailsRepository, personalDetailsMapper);
  }
}
