/*
 * Gives the promotion modal dialog its ViewModel factory from the feature component and builds
 * instances from a content name and referral screen, stored as one Params entry under the "args"
 * key.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.PromotionModalDialogFragment
import javax.inject.Inject

public class PromotionModalDialogFragmentImpl : PromotionModalDialogFragment() {

    @Inject
    public override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injecting after super.onCreate leaves the factory unset during the base class's
        // onCreate; a null component skips injection altogether.
        TakeawayApplication.featureComponent?.inject(this)
    }

    public companion object {
        public fun newInstance(
            contentName: String,
            referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
        ): PromotionModalDialogFragmentImpl {
            // Returns the concrete subclass, so callers get the injected variant, not the bare
            // base dialog.
            return PromotionModalDialogFragmentImpl()
                .apply {
                    arguments = Bundle(1).also {
                        it.putParcelable("args", Params(contentName, referralScreen))
                    }
                }
        }
    }
}
