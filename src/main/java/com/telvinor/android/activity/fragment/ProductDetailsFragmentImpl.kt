/*
 * Supplies the app's own parts to the shared product details screen. Injection runs in onAttach,
 * after super.onAttach, so the lateinit fields are set only from then on; with no
 * orderFlowComponent they stay unset. Tapping food info opens the additives and allergens sheet as
 * a child dialog, and age checks use AgeVerificationFragmentImpl.
 */
package com.telvinor.android.activity.fragment

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.additivesallergens.AdditivesAllergensFragment
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.ageverification.AgeVerificationFragment
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.productdetails.view.ProductDetailsFragment

/**
 * The details of a product of the open menu, as the menu opens them; ProductDetailsFragmentImpl_MembersInjector
 * fills the fields.
 */
class ProductDetailsFragmentImpl : ProductDetailsFragment() {

    lateinit var analyticsTitleManager: AnalyticsTitleManager
    lateinit var trackingManager: TrackingManager
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onFoodInfoClicked(info: AdditivesAllergensInfo) {
        // The fixed tag lets the child fragment manager find the sheet while it shows.
        AdditivesAllergensFragment.newInstance(info).show(childFragmentManager, FOOD_INFORMATION)
    }

    override fun createAgeVerificationFragment(): AgeVerificationFragment = AgeVerificationFragmentImpl()

    companion object {
        private const val FOOD_INFORMATION = "food_information"
    }
}
