/*
 * Declares the language the app shows its texts in, readable at once or observable.
 */
package com.telvinor.android.repositories.config.language;

import androidx.lifecycle.LiveData;

import com.telvinor.android.common.enums.Language;

/**
 * The language the app shows its texts in. Java, so that Kotlin callers may use both the
 * property form (currentLanguage) and the getter form (getCurrentLanguage()).
 */
public interface LanguageRepository {
  /**
   * The language in effect right now.
   */
  Language getCurrentLanguage();

  /**
   * Emits every change of language.
   */
  LiveData<Language> getLanguage();

  /**
   * Makes the language current and keeps it.
   */
  void changeLanguage(Language language);
}
