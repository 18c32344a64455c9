/*
 * Turns typed text, recent-search picks, settings changes and retries into one search UI state,
 * and keeps a list of recent searches. The text goes into a state flow, and a debounced copy of it
 * is combined with two trigger flows. For each combination, transformLatest picks Empty,
 * NotLoading, Loading or a real search, and cancels any search still running when new inputs
 * arrive. The public on* methods only emit into these flows from viewModelScope coroutines.
 */
package com.telvinor.android.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.search.models.RecentSearch
import com.telvinor.android.domain.search.usecase.AddRecentSearch
import com.telvinor.android.domain.search.usecase.GetRecentSearches
import com.telvinor.android.domain.search.usecase.GetSearch
import com.telvinor.android.search.mapper.SearchUiMapper
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.search.model.SearchUiState
import com.telvinor.android.search.viewmodel.models.SearchInput
import com.telvinor.android.search.viewmodel.models.SearchInputsCombined
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SearchViewModel @Inject constructor(
    private val getSearch: GetSearch,
    private val getRecentSearches: GetRecentSearches,
    private val addRecentSearch: AddRecentSearch,
    private val domainConstants: DomainConstants,
    private val searchUiMapper: SearchUiMapper
) : ViewModel() {

    /**
     * Has no payload; each emission makes combine run again with the current text, so the search
     * repeats for unchanged input.
     */
    private val inputStateChanged = MutableSharedFlow<Unit>()
    private val inputRetry = MutableSharedFlow<Unit>()
    /**
     * A StateFlow ignores a value equal to its current one, so re-entering the same input does not
     * trigger a search.
     */
    private val inputText = MutableStateFlow(initialSearchInput)

    /**
     * Passes on a value only after the text has been unchanged for searchDebounce ms. It starts at
     * initialSearchInput, so combine has a first value from every source.
     */
    private val inputTextDebounced = inputText
        .debounce(searchDebounce)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialSearchInput)

    val searchResource: StateFlow<SearchUiState> =
        combine(
            inputText,
            inputTextDebounced.filterNot { it.fromRecentSearchSelection },
            inputStateChanged.onStart { emit(Unit) },
            inputRetry.onStart { emit(Unit) },
        ) { textInput, textInputDebounced, _, _ ->
            SearchInputsCombined(
                textInput = textInput,
                textInputDebounced = textInputDebounced,
            )
        }
            .transformLatest { inputs ->
                when {
                    // Empty text ends the block without searching.
                    inputs.textInput.text.isEmpty() -> {
                        emit(SearchUiState.Empty)
                        return@transformLatest
                    }
                    // A recent-search pick searches at once. Its debounced copy is filtered out
                    // above, so it cannot start a second search.
                    inputs.textInput.fromRecentSearchSelection -> emit(SearchUiState.Loading(true))
                    // Typed text is searched only once the debounced copy matches it and it is
                    // long enough. If the minimum were 3, typing "abc" stays NotLoading until 400
                    // ms pass with the debounced value still "ab".
                    inputs.textInput == inputs.textInputDebounced &&
                        inputs.textInput.text.length >= domainConstants.minimumSearchSymbols ->
                        emit(SearchUiState.Loading(false))
                    else -> {
                        emit(SearchUiState.NotLoading)
                        return@transformLatest
                    }
                }

                // When new inputs arrive, transformLatest cancels this block. The catch swallows
                // that cancellation so the stale search emits nothing.
                try {
                    emit(
                        SearchUiState.Success(
                            searchUiMapper.mapToUi(
                                getSearch.execute(GetSearch.Params(inputs.textInput.text)),
                            ),
                        ),
                    )
                } catch (ce: CancellationException) {
                    // no-op
                } catch (e: Exception) {
                    // onRetry runs the same inputs again after this state.
                    emit(SearchUiState.Error(e))
                }
            }
            .onEach { println("TKWY search flow $it") }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = SearchUiState.Empty,
            )

    val onAddRecentSearch: SharedFlow<String> = MutableSharedFlow()

    /**
     * Each added entry is stored and then the whole list is reloaded. With replay = 1, late
     * collectors get the latest list.
     */
    val recentSearchesResource: SharedFlow<List<RecentSearchUiModel>> = flow {
        onAddRecentSearch.collect { recentSearch ->
            addRecentSearch.execute(AddRecentSearch.Params(RecentSearch(recentSearch)))
            emit(getRecentSearches.execute())
        }
    }
        .onStart {
            // Loads the stored list before listening for additions.
            emit(getRecentSearches.execute())
        }
        .map { recentSearches -> recentSearches.map { RecentSearchUiModel(it.text) } }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    fun onNewTextInput(input: String) {
        viewModelScope.launch {
            inputText.emit(SearchInput(input))
        }
    }

    fun onRecentSearchSelected(recentSearch: String) {
        viewModelScope.launch {
            // The true flag marks a selection, so the search skips the debounce.
            inputText.emit(SearchInput(recentSearch, true))
        }
    }

    /**
     * Country, language and order changes share one trigger, since each only needs the current
     * text searched again.
     */
    fun onCountryChanged() {
        viewModelScope.launch {
            inputStateChanged.emit(Unit)
        }
    }

    fun onLanguageChanged() {
        viewModelScope.launch {
            inputStateChanged.emit(Unit)
        }
    }

    fun onOrderModeChanged() {
        viewModelScope.launch {
            inputStateChanged.emit(Unit)
        }
    }

    fun onRetry() {
        viewModelScope.launch {
            inputRetry.emit(Unit)
        }
    }

    fun onAddRecentSearch(recentSearch: String) {
        viewModelScope.launch {
            (onAddRecentSearch as MutableSharedFlow<String>).emit(recentSearch)
        }
    }

    companion object {
        /**
         * In milliseconds.
         */
        const val searchDebounce = 400L
        val initialSearchInput = SearchInput("")
    }
}

// Casts a read-only flow back to its mutable backing implementation
fun <T> StateFlow<T>.mutable() = this as MutableStateFlow<T>
fun <T> SharedFlow<T>.mutable() = this as MutableSharedFlow<T>
