/*
 * Adds the confirmed product on the main dispatcher. It looks up the selected restaurant, then
 * adds consent.productToAdd in consent.productToAddQuantity with skipRules set. It posts
 * consentConfirmed only when the add completes. A failed restaurant lookup, or any result other
 * than Completed, ends quietly, so the observer hears nothing.
 */
package com.telvinor.android.ageverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.restaurant.usecase.GetSelectedRestaurant
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.menu.uimodel.ConsentRequiredUiModel
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The consent that a product's details sheet asked for: once confirmed, the product goes into the
 * open restaurant's basket without its rules asked again, and [consentConfirmed] tells the sheet.
 */
class AgeVerificationViewModel @Inject constructor(
    private val addProductToBasket: AddProductToBasket,
    private val getSelectedRestaurant: GetSelectedRestaurant,
    private val dispatchers: CoroutineContextProvider
) : ViewModel() {

    /**
     * Exposed as LiveData and cast back to SingleLiveEvent for writing, so only this class sets
     * it; each value is meant to be handled once.
     */
    val consentConfirmed: LiveData<Unit> = SingleLiveEvent()

    fun confirmConsent(consent: ConsentRequiredUiModel) = viewModelScope.launch(dispatchers.main) {
        val restaurant = getSelectedRestaurant.execute().getSuccessValueOrNull() ?: return@launch
        val result = addProductToBasket.execute(
            AddProductToBasket.Parameters(restaurant.id, consent.productToAdd, consent.productToAddQuantity, skipRules = true)
        )
        if (result is CompletableResult.Completed) (consentConfirmed as SingleLiveEvent<Unit>).value = Unit
    }
}
