/*
 * Stores the text of a recent search in the shared FakeRecentSearchRepository object; only
 * params.recentSearch.text is passed on.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.repository.FakeRecentSearchRepository
import javax.inject.Inject

class AddRecentSearch @Inject constructor(){

    private val fakeRecentSearchRepository = FakeRecentSearchRepository
    suspend fun execute(params: Params) {
        return fakeRecentSearchRepository.add(params.recentSearch.text)
    }

    data class Params(val recentSearch: RecentSearch)
}
