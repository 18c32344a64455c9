/*
 * Turns search input streams into a stream of search result states that hold paged dish results
 * mapped for the UI. The immediate and debounced inputs are paired, and each new pair starts a
 * fresh page request through GetDishesPage. Each set of pages that request emits is mapped with
 * the current country, language and order mode, then wrapped as a success state. A newer input
 * pair cancels the work started for the previous one.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.paging.mapSuccessPages
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.search.usecase.GetDishesPage
import com.telvinor.android.search.mapper.DishesPageUiMapper
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.SearchInputsCombined
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class DishesResource(
    private val inputSearch: Flow<SearchInput>,
    private val inputSearchDebounced: Flow<SearchInput>,
    internal val inputRetryDishesPage: Flow<Int>,
    internal val inputLastVisibleDishPosition: Flow<Int>,
    internal val getDishesPage: GetDishesPage,
    internal val dishPageUiMapper: DishesPageUiMapper,
    internal val getCountry: GetCountry,
    internal val getLanguage: GetLanguage,
    internal val getOrderMode: GetOrderMode,
    internal val domainConstants: DomainConstants
) {
    /**
     * combine emits only after both inputs have emitted, then on every emission of either, reusing
     * the latest value of the other. Debounced inputs with blank queries are dropped, so a blank
     * query never replaces the last non-blank debounced input, though the immediate input still
     * re-triggers a request with it. transformLatest cancels the running collection when a new
     * pair arrives, so pages for an outdated pair stop being emitted.
     */
    val dishesResourceFlow: Flow<SearchResourceState<DishesPageUiModel, CommonError>> =
        inputSearch.combine(inputSearchDebounced.filterNot { it.query.isBlank() }) { input, inputDebounced ->
            SearchInputsCombined(input, inputDebounced)
        }.transformLatest { combined ->
            coroutineScope {
                // The retry and last-visible-position flows are passed on without being read here,
                // so any reaction to them happens inside the flow GetDishesPage returns, within
                // the current input pair.
                getDishesPage.execute(
                    combined,
                    inputRetryDishesPage,
                    inputLastVisibleDishPosition,
                    domainConstants
                ).map { dishesPages ->
                    // Country, language and order mode are read for every emitted set of pages to map them to UI
                    val country = (getCountry.execute() as TResult.Success).value
                    val language = (getLanguage.execute() as TResult.Success).value
                    val orderMode = (getOrderMode.execute() as TResult.Success).value

                    // Each page goes to the mapper with the country's ISO code, the country's
                    // default language and the selected language, so both languages are available
                    // when building the UI model.
                    dishesPages.mapSuccessPages { page ->
                        dishPageUiMapper.mapToUi(
                            page,
                            country.isoCode,
                            country.defaultLanguage.iso,
                            language.iso,
                            orderMode
                        )
                    }
                }.collect { mappedPages ->
                    emit(SearchResourceState.Success(mappedPages))
                }
            }
        }
}
