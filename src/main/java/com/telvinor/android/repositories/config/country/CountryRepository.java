/*
 * Declares the country state: the list loaded from the back end, the chosen country, and how to
 * change or load either one.
 */
package com.telvinor.android.repositories.config.country;

import androidx.lifecycle.LiveData;

import com.telvinor.android.repositories.service.RequestResponse;

import java.util.List;

/**
 * The countries the back end serves and the one the user chose. Java, so that Kotlin callers may
 * use both the property form (country) and the getter form (getCountry()).
 */
public interface CountryRepository {
  /** The chosen country, or null while none is chosen or the list is not loaded. */
  Country getCountry();

  /** The chosen country; throws IllegalStateException while there is none. */
  Country getCurrentCountry();

  /**
   * Emits the chosen country whenever it changes.
   */
  LiveData<Country> getCountryLiveData();

  /**
   * Emits the list each time it is loaded.
   */
  LiveData<List<Country>> getCountryList();

  /**
   * Kept apart from the back end's country list.
   */
  List<JustEatCountries.JustEatCountry> getJustEatCountryList();

  /** The ISO code of the country last chosen, kept across restarts. */
  String getStoredCountryCode();

  /**
   * Chooses the country and keeps its code as the stored country code.
   */
  void changeCountry(Country country);

  /**
   * Chooses a country from the loaded list by its ISO code.
   */
  void changeCountry(String countryIso);

  /** Fetches the country list from the back end (blocking). */
  RequestResponse<List<Country>> loadCountries();

  /**
   * Chooses a country from the stored code or the list.
   */
  void loadCurrentCountry();

  /**
   * Loads the list that getJustEatCountryList returns.
   */
  void loadJustEatCountries();
}
