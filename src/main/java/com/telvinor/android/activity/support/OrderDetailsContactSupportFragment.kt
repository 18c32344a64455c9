/*
 * Builds the support screen for one order. newInstance stores the order number and referral screen
 * as Params under the "args" key. inject fills the fragment's fields from featureComponent only
 * when that component exists.
 */
package com.telvinor.android.activity.support

import android.os.Bundle
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.support.ContactSupportFragment

/** The order page's contact with customer service, about that order. */
class OrderDetailsContactSupportFragment : ContactSupportFragment() {

    companion object {
        fun newInstance(orderNumber: String?, referralScreen: AnalyticsClickedSupportLink.ReferralScreen) =
            OrderDetailsContactSupportFragment().apply {
                arguments = Bundle().apply { putParcelable("args", Params(orderNumber, referralScreen)) }
            }
    }

    override fun inject() {
        TakeawayApplication.featureComponent?.inject(this)
    }
}
