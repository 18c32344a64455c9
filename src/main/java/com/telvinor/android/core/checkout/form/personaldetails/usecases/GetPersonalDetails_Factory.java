/*
 * Supplies GetPersonalDetails use cases through Dagger's Factory interface from three stored
 * providers: a personal-details repository, a personal-details mapper and a user repository. get()
 * resolves all three and passes them to newInstance. The factory caches nothing, so each call
 * builds a new GetPersonalDetails.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases;

import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPersonalDetails_Factory implements Factory<GetPersonalDetails> {
  private final Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

  private final Provider<PersonalDetailsMapper> personalDetailsMapperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers; a null one surfaces as a NullPointerException at get(), not here.
   */
  public GetPersonalDetails_Factory(
      Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider,
      Provider<PersonalDetailsMapper> personalDetailsMapperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.personalDetailsRepositoryProvider = personalDetailsRepositoryProvider;
    this.personalDetailsMapperProvider = personalDetailsMapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetPersonalDetails get() {
    // Arguments resolve left to right (repository, mapper, then user repository), so if a later
    // provider fails, the earlier ones have already been called.
    return newInstance(personalDetailsRepositoryProvider.get(), personalDetailsMapperProvider.get(), userRepositoryProvider.get());
  }

  public static GetPersonalDetails_Factory create(
      Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider,
      Provider<PersonalDetailsMapper> personalDetailsMapperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetPersonalDetails_Factory(personalDetailsRepositoryProvider, personalDetailsMapperProvider, userRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies; provider
   * resolution is skipped entirely.
   */
  public static GetPersonalDetails newInstance(
      PersonalDetailsRepository personalDetailsRepository, PersonalDetailsMapper personalDetailsMapper,
      UserRepository userRepository) {
    return new GetPersonalDetails(personalDetailsRepository, personalDetailsMapper, userRepository);
  }
}
