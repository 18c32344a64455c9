/*
 * Gives the promotion bottom sheet its ViewModel factory from the feature component and builds
 * instances from a content name and referral screen, packed as Params into the fragment arguments
 * under "args".
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.PromotionModalBottomSheetFragment
import javax.inject.Inject

public class PromotionModalBottomSheetFragmentImpl : PromotionModalBottomSheetFragment() {

    @Inject
    public override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is assigned after super.onCreate, so base-class code running inside that
        // call cannot read it yet.
        TakeawayApplication.featureComponent?.inject(this)
    }

    public companion object {
        public fun newInstance(
            contentName: String,
            referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
        ): PromotionModalBottomSheetFragmentImpl {
            return PromotionModalBottomSheetFragmentImpl()
                .apply {
                    // Bundle(1) is sized for its single entry; as fragment arguments it is
                    // restored by the framework when the fragment is recreated.
                    arguments = Bundle(1).also {
                        it.putParcelable("args", Params(contentName, referralScreen))
                    }
                }
        }
    }
}
