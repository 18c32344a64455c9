/*
 * Gives the promotion banner fragment its ViewModel factory from the feature component and builds
 * instances that carry the content name and referral screen as one parcelable Params entry under
 * the "args" key.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.PromotionBannerFragment
import javax.inject.Inject

public class PromotionBannerFragmentImpl : PromotionBannerFragment() {

    @Inject
    public override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs only after super.onCreate returns, so the factory is still unset while
        // the base class's onCreate executes; if the component is null, it stays unset.
        TakeawayApplication.featureComponent?.inject(this)
    }

    public companion object {
        public fun newInstance(
            contentName: String,
            referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
        ): PromotionBannerFragmentImpl {
            return PromotionBannerFragmentImpl()
                .apply {
                    arguments = Bundle(1).also {
                        it.putParcelable("args", Params(contentName, referralScreen))
                    }
                }
        }
    }
}
