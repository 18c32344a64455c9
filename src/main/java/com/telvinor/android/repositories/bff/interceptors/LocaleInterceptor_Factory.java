/*
 * Dagger Factory for LocaleInterceptor that takes a country code and a language code, both as
 * String providers, and passes them to the constructor.
 */
package com.telvinor.android.repositories.bff.interceptors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleInterceptor_Factory implements Factory<LocaleInterceptor> {
  /**
   * Both providers have the same type, so only their position tells them apart; swapping the
   * arguments in create() or the constructor would swap country and language.
   */
  private final Provider<String> countryIsoProvider;

  private final Provider<String> languageIsoProvider;

  public LocaleInterceptor_Factory(Provider<String> countryIsoProvider,
      Provider<String> languageIsoProvider) {
    this.countryIsoProvider = countryIsoProvider;
    this.languageIsoProvider = languageIsoProvider;
  }

  @Override
  public LocaleInterceptor get() {
    // Country is read before language, matching the order of the constructor parameters.
    return newInstance(countryIsoProvider.get(), languageIsoProvider.get());
  }

  public static LocaleInterceptor_Factory create(Provider<String> countryIsoProvider,
      Provider<String> languageIsoProvider) {
    return new LocaleInterceptor_Factory(countryIsoProvider, languageIsoProvider);
  }

  public static LocaleInterceptor newInstance(String countryIso, String languageIso) {
    return new LocaleInterceptor(countryIso, languageIso);
  }
}
