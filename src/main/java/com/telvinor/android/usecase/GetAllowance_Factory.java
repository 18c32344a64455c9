/*
 * Dagger factory that builds a GetAllowance from five dependencies: allowance, user, client ids
 * and country repositories plus an AllowanceOverviewMapper. The providers are only stored when the
 * factory is created; get fetches one value from each and passes them to newInstance, which calls
 * the GetAllowance constructor in that same order.
 */
package com.telvinor.android.usecase;

import com.telvinor.android.repositories.allowance.result.AllowanceOverviewMapper;
import com.telvinor.android.repositories.allowance.result.AllowanceRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllowance_Factory implements Factory<GetAllowance> {
  private final Provider<AllowanceRepository> allowanceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  /**
   * Supplies the mapper, which goes in as the fifth and last constructor argument.
   */
  private final Provider<AllowanceOverviewMapper> mapperProvider;

  public GetAllowance_Factory(Provider<AllowanceRepository> allowanceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<AllowanceOverviewMapper> mapperProvider) {
    this.allowanceRepositoryProvider = allowanceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in field order,
   * allowance repository first and mapper last; if one throws, the later ones are not asked and
   * nothing is built. Every call builds a new GetAllowance.
   */
  @Override
  public GetAllowance get() {
    return newInstance(allowanceRepositoryProvider.get(), userRepositoryProvider.get(), clientIdsRepositoryProvider.get(), countryRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point that only stores the five providers.
   */
  public static GetAllowance_Factory create(
      Provider<AllowanceRepository> allowanceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<AllowanceOverviewMapper> mapperProvider) {
    return new GetAllowance_Factory(allowanceRepositoryProvider, userRepositoryProvider, clientIdsRepositoryProvider, countryRepositoryProvider, mapperProvider);
  }

  /**
   * Builds the use case from ready instances without going through providers; the argument order
   * must match the GetAllowance constructor.
   */
  public static GetAllowance newInstance(AllowanceRepository allowanceRepository,
      UserRepository userRepository, ClientIdsRepository clientIdsRepository,
      CountryRepository countryRepository, AllowanceOverviewMapper mapper) {
    return new GetAllowance(allowanceRepository, userRepository, clientIdsRepository, countryRepository, mapper);
  }
}
