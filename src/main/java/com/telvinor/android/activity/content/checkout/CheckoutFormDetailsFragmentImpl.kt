/*
 * Checkout form that injects its tracking in onAttach and reports sign-ins through it.
 */
package com.telvinor.android.activity.content.checkout

import android.content.Context
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.checkout.personaldetails.form.CheckoutFormDetailsFragment

/**
 * The checkout form as the checkout shows it, for a restaurant and with the login its caller hands in.
 */
class CheckoutFormDetailsFragmentImpl : CheckoutFormDetailsFragment() {

    lateinit var trackingManager: TrackingManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    /**
     * Relies on trackingManager, which the injection in onAttach sets.
     */
    override fun trackSignIn() = trackingManager.trackCheckoutSignIn()
}
