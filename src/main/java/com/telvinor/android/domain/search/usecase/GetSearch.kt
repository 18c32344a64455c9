/*
 * Runs a restaurant search: it waits 800 ms, may fail for one query, then reads the current
 * country, language and order mode and passes them with the text to FakeSearchRepository. Those
 * settings are read on every call, so a SetCountry beforehand changes which restaurants come back.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.SearchDomainModel
import com.telvinor.android.domain.search.repository.FakeCountryRepository
import com.telvinor.android.domain.search.repository.FakeLanguageRepository
import com.telvinor.android.domain.search.repository.FakeOrderModeRepository
import com.telvinor.android.domain.search.repository.FakeSearchRepository
import com.telvinor.android.domain.search.repository.SearchRepository
import kotlinx.coroutines.delay
import javax.inject.Inject
import kotlin.random.Random

class GetSearch @Inject constructor() {


    private val fakeSearchRepository = FakeSearchRepository
    private val fakeOrderModeRepository = FakeOrderModeRepository
    private val fakeLanguageRepository = FakeLanguageRepository
    private val fakeCountryRepository = FakeCountryRepository

    companion object {
        const val delayMillis = 800L
    }

    suspend fun execute(params: Params): SearchDomainModel {

        // delay suspends rather than blocks; if the caller is cancelled, a CancellationException
        // is thrown here before any search runs.
        delay(delayMillis)

        // Simulates a random failure for the "sushi" query
        if (params.searchText.equals("sushi", true)) {
            // The text is matched in any case. About half of such calls throw, so callers must
            // handle the exception.
            if (Random.nextBoolean()) {
                throw NullPointerException()
            }
        }

        return fakeSearchRepository.search(SearchRepository.Params(
                searchText = params.searchText,
                country = fakeCountryRepository.get(),
                language = fakeLanguageRepository.get(),
                orderMode = fakeOrderModeRepository.get()))
    }

    data class Params(val searchText: String)
}
