/*
 * The outcomes the product details view model posts after an add attempt, one subclass for each
 * way the sheet reacts.
 */
package com.telvinor.android.productdetails.uimodel

import com.telvinor.android.menu.uimodel.ConsentRequiredUiModel

/** What the details sheet shows after adding its product. */
sealed class AddProductToBasketResultUiModel {
    data class Success(val talkbackMessage: String) : AddProductToBasketResultUiModel()
    data class ConsentRequired(val uiModel: ConsentRequiredUiModel) : AddProductToBasketResultUiModel()
    /**
     * Produced by the view model's own check for a required side dish that lacks its choices,
     * before any add is tried.
     */
    data class ErrorToast(val toastMessage: String) : AddProductToBasketResultUiModel()
    data class ErrorDialog(val dialogTitle: String, val dialogMessage: String, val dialogButton: String) : AddProductToBasketResultUiModel()
}

/** How the details sheet opens: over the whole screen or from the bottom. */
data class ShowFragmentUiModel(val fullscreen: Boolean)
