/*
 * Reads the current language from the language repository on each call and wraps it in a success
 * result; the Nothing error type means callers only ever get Success.
 */
package com.telvinor.android.domain.language.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.language.LanguageRepository
import javax.inject.Inject

/** The language the app shows its texts in. */
class GetLanguage @Inject constructor(private val languageRepository: LanguageRepository) {
    suspend fun execute(): TResult<Language, Nothing> = TResult.Success(languageRepository.currentLanguage)
}
