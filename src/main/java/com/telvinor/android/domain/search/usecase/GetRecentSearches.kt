/*
 * Reads the stored texts from the shared FakeRecentSearchRepository object that AddRecentSearch
 * writes to, and wraps each text in a RecentSearch, keeping the repository's order.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.repository.FakeRecentSearchRepository
import javax.inject.Inject

class GetRecentSearches @Inject constructor() {

    val fakeRecentSearchRepository = FakeRecentSearchRepository
    suspend fun execute()
        : List<RecentSearch> {
        return fakeRecentSearchRepository.get().map { RecentSearch(it) }
    }
}
