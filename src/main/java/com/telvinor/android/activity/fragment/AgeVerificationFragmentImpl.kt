/*
 * Supplies the age verification fragment with a ViewModel factory from the order flow component,
 * injected before the base fragment's own onCreate runs so the factory is already set there.
 */
package com.telvinor.android.activity.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.ageverification.AgeVerificationFragment
import javax.inject.Inject

public class AgeVerificationFragmentImpl : AgeVerificationFragment() {

    @Inject
    public override lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.orderFlowComponent?.inject(this)

        super.onCreate(savedInstanceState)
    }
}
