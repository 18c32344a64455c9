/*
 * Writes a language into the shared FakeLanguageRepository object, which GetLanguage reads and
 * GetSearch passes along with every search request.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.temporary.TempLanguageDomainModel
import com.telvinor.android.domain.search.repository.FakeLanguageRepository
import javax.inject.Inject

class SetLanguage @Inject constructor() {

    private val fakeLanguageRepository = FakeLanguageRepository

    suspend fun execute(params: Params) {
        return fakeLanguageRepository.set(params.language)
    }

    data class Params(val language: TempLanguageDomainModel)
}
