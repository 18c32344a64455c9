/*
 * Support-contact fragment that starts the support flow as soon as it is created and shows a
 * progress dialog between the loading-start and loading-finish callbacks, keeping the dialog in a
 * field so the finish callback can dismiss what the start callback created.
 */
package com.telvinor.android.activity.support

import android.os.Bundle
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.dialog.TakeawayProgressDialog
import com.telvinor.support.ContactSupportFragment

class SidebarContactSupportFragment : ContactSupportFragment() {

    private var progressDialog: TakeawayProgressDialog? = null

    companion object {
        fun newInstance(referralScreen: AnalyticsClickedSupportLink.ReferralScreen): SidebarContactSupportFragment {
            val fragment = SidebarContactSupportFragment()
            val bundle = Bundle()
            // Params is stored under the "args" key, with null in its first slot and the referral
            // screen in its second.
            bundle.putParcelable("args", ContactSupportFragment.Params(null, referralScreen))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inject() {
        TakeawayApplication.featureComponent?.inject(this)
    }

    override fun onLoadingStarted() {
        // No dialog is created while the fragment has no activity, so progressDialog can stay
        // null.
        getLifecycleActivity()?.let { context ->
            progressDialog = TakeawayProgressDialog(context).apply {
                setTitle(TextProvider.get("takeaway", "dialog", "loading_title"))
                setMessage(TextProvider.get("takeaway", "dialog", "loading_message"))
                show()
            }
        }
    }

    override fun onLoadingFinished() {
        // Dismisses only while attached to an activity, and the field still holds the dismissed
        // dialog afterwards.
        getLifecycleActivity()?.let {
            progressDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Invoking the support-button handler right after super.onCreate starts the support action
        // without waiting for a tap.
        onSupportButtonClick()
    }

}
