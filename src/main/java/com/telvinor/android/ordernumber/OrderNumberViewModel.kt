/*
 * Pairs a stored order number with the inherited country's logo URL to build one screen state,
 * posts it, and records a screen-name tracking event.
 */
package com.telvinor.android.ordernumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

class OrderNumberViewModel @Inject constructor(configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider) :
    BaseViewModel(configRepository, dispatchers) {

    /**
     * lateinit, so loadInitialData throws UninitializedPropertyAccessException unless
     * setOrderNumber has run first.
     */
    private lateinit var orderNumber: String
    val uiState: LiveData<OrderNumberUiModel> = MutableLiveData()

    fun setOrderNumber(orderNumber: String) {
        this.orderNumber = orderNumber
    }

    fun loadInitialData() {
        uiState.mutable().postValue(OrderNumberUiModel(orderNumber, country.logoUrl))
        trackingManager.trackScreenName(analyticsScreenNameManager.orderNumber)
    }
}
