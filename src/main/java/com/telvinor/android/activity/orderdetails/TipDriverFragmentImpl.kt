/*
 * Supplies the driver tipping fragment with a ViewModel factory from the feature component,
 * injected before super.onCreate so the base class can use it there.
 */
package com.telvinor.android.activity.orderdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.tipping.TipDriverFragment
import javax.inject.Inject

public class TipDriverFragmentImpl : TipDriverFragment() {

    @Inject
    public override lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.featureComponent?.inject(this)
        super.onCreate(savedInstanceState)
    }

    public companion object {
        /**
         * Declares the base TipDriverFragment return type, so callers get the injected subclass
         * without depending on it.
         */
        public fun create(): TipDriverFragment {
            return TipDriverFragmentImpl()
        }
    }
}
