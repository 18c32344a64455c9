/*
 * Turns the search screen's state into Epoxy list models. Setting either observed property asks
 * for a rebuild, and buildModels then picks one builder by the current SearchUiState: onboarding
 * or recent searches when empty, skeleton rows while loading, restaurant rows or a no-results row
 * on success, and an error row with retry. Clicks go back out through the constructor callbacks,
 * wrapped in NoHashCallback.
 */
package com.telvinor.android.search.epoxy.controller

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.epoxy.models.DishSkeletonEpoxyModel
import com.telvinor.android.search.epoxy.models.ErrorEpoxyModel
import com.telvinor.android.search.epoxy.models.NoResultsEpoxyModel
import com.telvinor.android.search.epoxy.models.RecentSearchEpoxyModel
import com.telvinor.android.search.epoxy.models.RestaurantEpoxyModel
import com.telvinor.android.search.epoxy.models.SearchOnboardingEpoxyModel
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.search.model.SearchUiState
import com.telvinor.android.search.model.temporary.TempRestaurantUiModel
import com.telvinor.android.ui.widget.NoHashCallback
import kotlin.properties.Delegates.observable

class SearchEpoxyController(
    private val onRecentSearchClicked: (RecentSearchUiModel) -> Unit,
    private val onRestaurantClicked: (TempRestaurantUiModel, String) -> Unit,
    private val onRetry: () -> Unit
) : EpoxyController() {

    /**
     * Each assignment, even of an equal value, calls requestModelBuild, so the list is rebuilt
     * from both properties.
     */
    var uiRecentSearches by observable(listOf<RecentSearchUiModel>()) { _, _, _ -> requestModelBuild() }
    var uiSearchState by observable<SearchUiState?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        // While the state is still null no branch matches and the list stays empty; the cast below
        // is needed because a delegated var cannot be smart cast.
        when (uiSearchState) {
            is SearchUiState.Empty -> buildEmptyState()
            is SearchUiState.Loading -> buildLoadingState()
            is SearchUiState.Success -> buildSuccessState(uiSearchState as SearchUiState.Success)
            is SearchUiState.Error -> buildErrorState()
        }
    }

    /**
     * One instance is kept and added again with the same id on every empty build.
     */
    private val searchOnboardingEpoxyModel: EpoxyModel<View> =
        SearchOnboardingEpoxyModel()
            .id("onboarding")

    // A new model with its own id for each skeleton row, since the list takes each id once.
    private fun dishSkeletonEpoxyModel(index: Int): EpoxyModel<View> =
        DishSkeletonEpoxyModel()
            .id("dishSkeleton", index.toLong())

    private fun buildEmptyState() {
        // Onboarding shows only when there are no recent searches; otherwise each search becomes a
        // row keyed by its text.
        if (uiRecentSearches.isEmpty()) searchOnboardingEpoxyModel.addTo(this)
        else {
            uiRecentSearches.forEach { searchUi ->
                RecentSearchEpoxyModel(searchUi, NoHashCallback { onRecentSearchClicked(searchUi) })
                    .id(searchUi.text)
                    .addTo(this)
            }
        }
    }

    private fun buildLoadingState() {
        // With skeletonCount at 20, the rows get ids 0 through 19.
        repeat(skeletonCount) {
            dishSkeletonEpoxyModel(it).addTo(this)
        }
    }

    private fun buildSuccessState(searchState: SearchUiState.Success) {
        val restaurants = searchState.searchUiModel.restaurants
        if (restaurants.isEmpty()) {
            NoResultsEpoxyModel("No results for \"${searchState.searchUiModel.searchText}\"")
                .id("no results").addTo(this)
        } else {
            // Each click passes the current search text along with the restaurant.
            restaurants.forEach { restaurant ->
                RestaurantEpoxyModel(restaurant, NoHashCallback { onRestaurantClicked(restaurant, searchState.searchUiModel.searchText) }).id(restaurant.id).addTo(this)
            }
        }
    }

    private fun buildErrorState() {
        ErrorEpoxyModel("Error loading search", "Retry", NoHashCallback(onRetry))
            .id("error loading")
            .addTo(this)
    }

    companion object {
        const val skeletonCount = 20
    }
}
