/*
 * Shows an explanation of tipping as a sheet over the host page. The sheet starts hidden. The host
 * must call init with the country and a scrim view before open. Opening fills in the message and
 * shows both the sheet and the scrim, and tapping the close button or the scrim hides both again.
 */
package com.telvinor.android.tipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.orderdetails.R
import com.telvinor.android.repositories.config.country.Country

/** What tipping the driver is about, as a sheet over the order page behind a scrim that closes it. */
abstract class TipDriverInfoFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    private var country: Country? = null
    private var scrim: View? = null
    private var orderNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tip_driver_info, container, false).apply {
            // Hidden until open is called.
            visibility = View.GONE
            findViewById<TextView>(R.id.tipInfoTitle).text = TextProvider.get("order_details", "tipping", "info_title")
            findViewById<View>(R.id.tipInfoClose).setOnClickListener { close() }
        }

    fun init(country: Country, scrim: View) {
        this.country = country
        this.scrim = scrim
        // The scrim belongs to the host; this fragment only sets its click listener and its
        // visibility.
        scrim.setOnClickListener { close() }
    }

    fun setOrderNumber(orderNumber: String) {
        this.orderNumber = orderNumber
    }

    /** Shows the sheet. */
    fun open() {
        // Before the view exists, open does nothing.
        val view = view ?: return
        // Rebuilt on each open, so a country set after the view was created is still used.
        view.findViewById<TextView>(R.id.tipInfoMessage).text = TextProvider.get("order_details", "tipping", "info_message")
            .replace("\$platform", country?.platformName.orEmpty())
        view.visibility = View.VISIBLE
        scrim?.visibility = View.VISIBLE
    }

    private fun close() {
        view?.visibility = View.GONE
        scrim?.visibility = View.GONE
    }
}
