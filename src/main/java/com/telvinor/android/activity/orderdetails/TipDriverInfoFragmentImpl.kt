/*
 * Supplies the tipping info fragment with a ViewModel factory from the feature component, injected
 * before super.onCreate so the factory is set when the base fragment's onCreate runs.
 */
package com.telvinor.android.activity.orderdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.tipping.TipDriverInfoFragment
import javax.inject.Inject

public class TipDriverInfoFragmentImpl : TipDriverInfoFragment() {

    @Inject
    public override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.featureComponent?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
