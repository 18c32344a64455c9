/*
 * Declares where the order mode and order flow of the order in progress are read and set together.
 */
package com.telvinor.android.repositories.dinein.repository

import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.enums.OrderMode

/** How the order in progress reaches the customer, and the flow it goes through. */
interface OrderModeAndOrderFlowRepository {
    fun getOrderMode(): OrderMode
    fun getOrderFlow(): OrderFlow
    /**
     * Without an order flow argument, the flow becomes REGULAR.
     */
    fun setOrderModeAndOrderFlow(orderMode: OrderMode, orderFlow: OrderFlow = OrderFlow.REGULAR)
}
