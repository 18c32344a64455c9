package com.telvinor.android.tipping

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability

/** Tipping the driver of an order, on the order page of a delivery that can be tipped. */
abstract class TipDriverFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    protected var tipArguments: TipDriverArguments? = null
    protected var orderNumber: String = ""
    protected var onInfoIconClick: (() -> Unit)? = null

    /** The order to tip on, once the page knows its total. */
    open fun init(args: TipDriverArguments, orderNumber: String?) {
        tipArguments = args
        this.orderNumber = orderNumber ?: ""
    }

    fun setOnInfoIconClickListener(listener: () -> Unit) {
        onInfoIconClick = listener
    }

    open fun trackHasTipInfoClicked(orderNumber: String) {}

    /** The order was tipped already: the tip shows instead of the choice. */
    open fun setUserHasTipped(availability: GetTippingAvailability.TippingAvailability) {}

    open fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {}

    /** The payment's return to the app. */
    open fun onNewIntent(intent: Intent?) {}
}
