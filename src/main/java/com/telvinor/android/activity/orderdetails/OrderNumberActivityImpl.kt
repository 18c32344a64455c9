/*
 * Supplies the order number activity with a ViewModel factory from the feature component,
 * injecting before super.onCreate so the factory is set when the base activity's onCreate runs.
 */
package com.telvinor.android.activity.orderdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.ordernumber.OrderNumberActivity
import javax.inject.Inject

public class OrderNumberActivityImpl : OrderNumberActivity() {

    @Inject
    public override lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.featureComponent?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
