/*
 * One setter writes both values, the mode to the injected Dataset and the flow to Prefs by its
 * enum name, while the getters read each back separately.
 */
package com.telvinor.android.repositories.ordermode

import com.telvinor.android.Dataset
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/** Keeps the order mode where the app keeps the order in progress, and the order flow in Prefs. */
class OrderModeAndOrderFlowRepositoryImpl @Inject constructor(private val dataset: Dataset) : OrderModeAndOrderFlowRepository {

    override fun getOrderMode() = dataset.orderMode

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no OrderFlow constant.
     */
    override fun getOrderFlow() = OrderFlow.valueOf(Prefs.App.orderFlow.get())

    override fun setOrderModeAndOrderFlow(orderMode: OrderMode, orderFlow: OrderFlow) {
        dataset.orderMode = orderMode
        Prefs.App.orderFlow.save(orderFlow.name)
    }
}
