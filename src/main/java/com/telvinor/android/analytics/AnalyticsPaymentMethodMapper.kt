/*
 * Takes the third element of the Triple from PaymentMethod.getName, so unknown ids behave as
 * getName does.
 */
package com.telvinor.android.analytics

import com.telvinor.android.repositories.payment.PaymentMethod
import javax.inject.Inject

/** A payment method's id as analytics report it: the last part of its name key. */
class AnalyticsPaymentMethodMapper @Inject constructor() {
    fun map(paymentMethodId: Int): String = PaymentMethod.getName(paymentMethodId).third
}
