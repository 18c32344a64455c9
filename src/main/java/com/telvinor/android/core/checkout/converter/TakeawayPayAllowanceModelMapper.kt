/*
 * Converts takeaway pay allowance lists between the repository model and the checkout view model
 * in both directions, copying id, amount and company name unchanged and keeping list order.
 */
package com.telvinor.android.core.checkout.converter

import com.telvinor.android.core.checkout.takeawaypay.model.TakeawayPayAllowanceModelView
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import javax.inject.Inject

class TakeawayPayAllowanceModelMapper @Inject constructor() {
    /**
     * A null list gives an empty list, never null.
     */
    fun mapToView(allowances: List<TakeawayPayAllowance>?) = allowances?.map {
        TakeawayPayAllowanceModelView(
            id = it.id,
            amount = it.amount,
            companyName = it.companyName
        )
    }.orEmpty()

    /**
     * Mirrors mapToView, so a round trip returns equal values.
     */
    fun mapToDataModel(allowances: List<TakeawayPayAllowanceModelView>?) = allowances?.map {
        TakeawayPayAllowance(
            id = it.id,
            amount = it.amount,
            companyName = it.companyName
        )
    }.orEmpty()
}
