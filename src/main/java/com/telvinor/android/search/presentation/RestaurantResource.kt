/*
 * Turns search input into a stream of restaurant result pages for the UI. The latest raw input is
 * paired with the latest debounced input that has a non-empty query. Each new pair cancels the
 * previous load and starts a new paged load from GetRestaurantsPage. That load also gets the retry
 * and last-visible-position flows. Each emitted set of pages has its domain pages mapped to UI
 * models with the current country, languages and order mode, then is wrapped as a
 * SearchResourceState.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.paging.Pages
import com.telvinor.android.commonkotlin.paging.mapSuccessPages
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.SearchInputsCombined
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Nothing is loaded when the class is built; work starts only when restaurantsResourceFlow is
 * collected.
 */
@Suppress("LongParameterList")
class RestaurantResource(
    private val inputSearch: Flow<SearchInput>,
    private val inputSearchDebounced: Flow<SearchInput>,
    private val inputRetryRestaurantPage: Flow<Int>,
    private val inputLastVisibleRestaurantPosition: Flow<Int>,
    private val getRestaurantsPage: GetRestaurantsPage,
    private val searchRestaurantsPageUiMapper: SearchRestaurantsPageUiMapper,
    private val getCountry: GetCountry,
    private val getLanguage: GetLanguage,
    private val getOrderMode: GetOrderMode,
    private val domainConstants: DomainConstants
) {
    /**
     * combine waits until both sources have emitted, so no load starts before the first non-empty
     * debounced query. Later empty debounced values are dropped, so the last non-empty one is kept
     * and paired with each new raw input. For example, raw "pi" with debounced "" emits nothing;
     * debounced "pi" then emits the pair.
     */
    val restaurantsResourceFlow: Flow<SearchResourceState<RestaurantPageUiModel, CommonError>> = combine(
        inputSearch,
        inputSearchDebounced.filterNot { it.query.isEmpty() }
    ) { search, debouncedSearch ->
        SearchInputsCombined(search, debouncedSearch)
    }.transformLatest { combined ->
        coroutineScope {
            // This coroutineScope is handed to the use case, so coroutines it starts are cancelled
            // when transformLatest restarts for newer input.
            loadRestaurantPages(combined, this)
                .map { pages ->
                    // Country, language and order mode are read fresh for every emitted set of pages
                    val currentCountry = (getCountry.execute() as TResult.Success<Country>).value
                    val currentLanguage = (getLanguage.execute() as TResult.Success<Language>).value
                    val currentOrderMode = (getOrderMode.execute() as TResult.Success<OrderMode>).value
                    // The mapper gets both the country's default language and the current
                    // language, so the same domain page can render differently after settings
                    // change between emissions.
                    pages.mapSuccessPages { page ->
                        searchRestaurantsPageUiMapper.mapToUi(
                            page,
                            currentCountry.isoCode,
                            currentCountry.defaultLanguage.iso,
                            currentLanguage.iso,
                            currentOrderMode
                        )
                    }
                }
                .collect { pages ->
                    emit(pages.toSearchResourceState())
                }
        }
    }

    /**
     * The retry and last-visible-position flows are passed through unchanged, so further page
     * loads and retries are triggered inside the use case.
     */
    private fun loadRestaurantPages(
        combined: SearchInputsCombined,
        scope: CoroutineScope
    ): Flow<Pages<SearchRestaurantsPageDomainModel>> = getRestaurantsPage.execute(
        GetRestaurantsPage.Input(
            searchInputs = combined,
            pageSize = domainConstants.pageSize,
            retryPage = inputRetryRestaurantPage,
            lastVisiblePosition = inputLastVisibleRestaurantPosition,
            scope = scope
        )
    )
}
