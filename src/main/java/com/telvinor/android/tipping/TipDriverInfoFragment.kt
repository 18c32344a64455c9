package com.telvinor.android.tipping

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.repositories.config.country.Country

/** What tipping the driver is about, as a sheet over the order page behind a scrim. */
abstract class TipDriverInfoFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    protected var tippedOrderNumber: String = ""
    protected var country: Country? = null
    protected var scrim: View? = null

    fun init(country: Country, scrim: View) {
        this.country = country
        this.scrim = scrim
    }

    fun setOrderNumber(orderNumber: String) {
        tippedOrderNumber = orderNumber
    }

    /** Shows the sheet. */
    open fun open() {}
}
