/*
 * Outcomes of creating an order: success carrying the order, a postcode error carrying its status,
 * or one of three missing-data errors. Being sealed, a when over it can cover every case without
 * an else.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.core.checkout.overview.PostcodeStatus
import com.telvinor.android.deprecateddata.Order

internal sealed class CreateOrderResult {
    internal data class Success(val order: Order) : CreateOrderResult()
    internal data class PostcodeError(val postcodeStatus: PostcodeStatus) : CreateOrderResult()
    internal object MissingDeliveryAddressDataError : CreateOrderResult()
    internal object MissingPersonalDetailsDataError : CreateOrderResult()
    internal object MissingOrderTimeError : CreateOrderResult()
}
