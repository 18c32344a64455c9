package com.telvinor.android.search.model

sealed class SearchUiState {
    object Empty : SearchUiState()

    object NotLoading : SearchUiState()

    /**
     * The generic Loading state.
     * [isLoadingRecentSearch] == true when loading RecentSearches, false otherwise.
     */
    data class Loading(
        val isLoadingRecentSearch: Boolean
    ) : SearchUiState()

    data class Success(val searchUiModel: SearchUiModel) : SearchUiState()

    /**
     * The error defaults to null, so an Error state may carry no cause.
     */
    data class Error(val error: Throwable? = null) : SearchUiState()
}
