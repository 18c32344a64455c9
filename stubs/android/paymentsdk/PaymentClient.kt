/*
 * Stand-in for the payment provider's SDK, which no registry here serves: the members that the
 * app calls. No money moves. Starting a payment records it and sends the shopper back to the
 * app's return address with the payment's id, as the provider's page does once it is left; the
 * payment stays unpaid, and only a test's own call to markPaid makes it paid.
 */
package paymentsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.math.BigDecimal

object PaymentClient {

    enum class Status { OPEN, PAID }

    class Payment(val id: String, val amount: BigDecimal, val paymentMethod: Int) {
        @Volatile
        var status = Status.OPEN
    }

    private val payments = LinkedHashMap<String, Payment>()

    val lastPayment: Payment?
        get() = synchronized(payments) { payments.values.lastOrNull() }

    fun startPayment(activity: Activity, amount: BigDecimal, paymentMethod: Int, returnUrl: String): Payment {
        val payment = synchronized(payments) {
            Payment("payment-${payments.size + 1}", amount, paymentMethod).also { payments[it.id] = it }
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$returnUrl?payment=${payment.id}")))
        return payment
    }

    fun getStatus(paymentId: String): Status = synchronized(payments) { payments[paymentId]?.status ?: Status.OPEN }

    /** The shopper paid at the provider: for tests only. */
    fun markPaid(paymentId: String) {
        synchronized(payments) { payments[paymentId]?.status = Status.PAID }
    }
}
