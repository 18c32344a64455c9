/*
 * Returns the language held by the shared FakeLanguageRepository object, the same instance that
 * SetLanguage writes and GetSearch reads.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.temporary.TempLanguageDomainModel
import com.telvinor.android.domain.search.repository.FakeLanguageRepository
import javax.inject.Inject

class GetLanguage @Inject constructor() {

    private val fakeLanguageRepository = FakeLanguageRepository
    suspend fun execute(): TempLanguageDomainModel
            = fakeLanguageRepository.get()
}
