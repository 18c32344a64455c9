/*
 * Observers read menu, menucard, searchFilter and filteredMenucard as LiveData, and callers change
 * the search only through setMenucard, updateSearchQuery and resetFilters, since the interface
 * exposes no mutable state. requestError and emergencyMessage are SingleLiveEvents, meant to be
 * handled once each.
 */
package com.telvinor.android.activity.content.menu.search

import androidx.lifecycle.LiveData
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.util.SingleLiveEvent

/**
 * The menu search: the menu's products, the query, and the products that match it.
 */
interface IMenucardSearchViewModel {
    val menu: LiveData<Menu>
    val menucard: LiveData<List<ProductGroup>>
    val filteredMenucard: LiveData<List<ProductGroup>>
    val searchFilter: LiveData<String>
    val requestError: SingleLiveEvent<RequestError>
    val emergencyMessage: SingleLiveEvent<EmergencyMessage>

    fun setMenucard(productList: List<ProductGroup>)
    fun resetFilters()
    fun updateSearchQuery(query: String)
}
