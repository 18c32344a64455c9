package com.telvinor.android.repositories.ordermode

import com.telvinor.android.Dataset
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.repositories.enums.OrderMode
import javax.inject.Inject

/** Keeps the order mode where the app keeps the order in progress; every order goes the regular flow. */
class OrderModeAndOrderFlowRepositoryImpl @Inject constructor(private val dataset: Dataset) : OrderModeAndOrderFlowRepository {

    override fun getOrderMode() = dataset.orderMode

    override fun getOrderFlow() = OrderFlow.REGULAR

    override fun setOrderModeAndOrderFlow(orderMode: OrderMode) {
        dataset.orderMode = orderMode
    }
}
