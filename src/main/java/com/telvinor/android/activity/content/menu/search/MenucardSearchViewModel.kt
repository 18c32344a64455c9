/*
 * Keeps the full menucard and the current search text as two LiveData sources and combines them in
 * a MediatorLiveData, so filteredMenucard is recomputed whenever either one changes. Callers push
 * a menucard through setMenucard and change the query through updateSearchQuery or resetFilters.
 * Each change runs applyFilters, which fuzzy-matches every product group against the query and
 * posts the result. Nothing is published until a menucard has arrived.
 */
package com.telvinor.android.activity.content.menu.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.utils.fuzzySearch
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject

class MenucardSearchViewModel @Inject constructor(
        configRepository: ConfigRepository,
        private val dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers), IMenucardSearchViewModel {

    companion object {
        private const val SEARCH_FUZZINESS = 0.1
        private const val SEARCH_MINIMUM_SCORE = 0.2
    }

    override val menu: LiveData<Menu> = MutableLiveData()
    override val menucard: LiveData<List<ProductGroup>> = MutableLiveData()
    override val filteredMenucard: LiveData<List<ProductGroup>> = MediatorLiveData()
    /**
     * Starting at an empty string instead of null lets applyFilters run as soon as the first
     * menucard arrives.
     */
    override val searchFilter: LiveData<String> = MutableLiveData<String>().apply { value = "" }

    override val requestError = SingleLiveEvent<RequestError>()
    override val emergencyMessage = SingleLiveEvent<EmergencyMessage>()

    init {
        // Both sources share applyFilters, so an update to either the list or the query rebuilds
        // the filtered list from the latest values of both.
        filteredMenucard.mediator().addSource(menucard) {
            applyFilters()
        }

        filteredMenucard.mediator().addSource(searchFilter){
            applyFilters()
        }
    }

    override fun setMenucard(productList: List<ProductGroup>) {
        // postValue may be called from any thread, but the value lands on the main thread later,
        // so menucard.value does not change at once.
        menucard.mutable().postValue(productList)
    }

    private fun applyFilters() {
        val menucard = menucard.value
        val searchFilter = searchFilter.value

        // Until both values are non-null, nothing is posted and filteredMenucard keeps its
        // previous value.
        if (menucard != null && searchFilter != null) {
            // The text matched per group is its name followed directly by the default size
            // description, or the name alone when the description is null; for example "Pizza" and
            // "30 cm" give "Pizza30 cm".
            filteredMenucard.mutable().postValue(menucard.fuzzySearch(searchFilter) {
                "${it.name}${it.defaultSize.description ?: ""}"
            })
        }
    }

    override fun resetFilters() {
        searchFilter.mutable().value = ""
    }

    override fun updateSearchQuery(query: String) {
        // Setting value rather than posting updates searchFilter synchronously, which LiveData
        // only allows on the main thread.
        searchFilter.mutable().value = query
    }
}
