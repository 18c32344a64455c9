/*
 * Dagger factory that builds ConfigRepositoryImpl from a language repository and a country
 * repository. The graph calls create once with the two providers. Each get call then asks both
 * providers for a value, language first and country second, and hands them to newInstance, which
 * is the only place the constructor is invoked.
 */
package com.telvinor.android.repositories.config;

import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
  private final Provider<LanguageRepository> languageRepoProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  public ConfigRepositoryImpl_Factory(Provider<LanguageRepository> languageRepoProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.languageRepoProvider = languageRepoProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public ConfigRepositoryImpl get() {
    // Nothing is cached here, so whether repeated get calls share repositories depends on the
    // bindings behind each provider.
    return newInstance(languageRepoProvider.get(), countryRepositoryProvider.get());
  }

  public static ConfigRepositoryImpl_Factory create(
      Provider<LanguageRepository> languageRepoProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new ConfigRepositoryImpl_Factory(languageRepoProvider, countryRepositoryProvider);
  }

  public static ConfigRepositoryImpl newInstance(LanguageRepository languageRepo,
      CountryRepository countryRepository) {
    return new ConfigRepositoryImpl(languageRepo, countryRepository);
  }
}
