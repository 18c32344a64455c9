/*
 * Holds the tip flow's state for TipDriverFragment. paymentStarted records the amount and sets the
 * card to PENDING before the external payment. When the provider returns, onPaymentReturned checks
 * the payment status and reports a paid tip to the back end. state moves between null (choosing),
 * PENDING and a final card state, and retry goes back to null.
 */
package com.telvinor.android.tipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.payment.PaymentMethod
import com.telvinor.android.repositories.tipping.datasource.TipRemoteDataSource
import com.telvinor.android.ui.widget.CardState
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.withContext
import paymentsdk.PaymentClient

/**
 * A tip for the driver: a share of the order's amount, paid online; once the payment came back
 * paid, the back end is told of the tip. [state] is null while the tip is being chosen.
 */
class TipDriverViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val dispatchers: CoroutineContextProvider,
    private val tipRemoteDataSource: TipRemoteDataSource
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * The tip view's indices refer to this list, so its order fixes which percentage each index
     * means.
     */
    val tipPercentages = listOf(5, 10, 15)
    val paymentMethods = listOf(PaymentMethod.PAYMENT_IDEAL, PaymentMethod.PAYMENT_CREDITCARD)
    /**
     * Starts at the first method offered and changes when the user picks another one in the
     * dialog.
     */
    var paymentMethod = paymentMethods.first()

    /**
     * Read-only to observers; only this view model changes it.
     */
    val state: LiveData<CardState?> = MutableLiveData(null)
    var tippedAmount: BigDecimal? = null
        private set

    /**
     * Set by paymentStarted and never cleared, so a later return uses the last amount started.
     */
    private var pendingAmount: BigDecimal? = null

    fun tipAmount(args: TipDriverArguments, percentage: Int): BigDecimal =
        args.orderAmount.multiply(BigDecimal(percentage)).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

    fun format(amount: BigDecimal) = amount.asCurrencyString(country, language)

    fun paymentStarted(amount: BigDecimal) {
        pendingAmount = amount
        mutable(state).value = CardState.PENDING
    }

    /** The payment's provider sent the user back: a paid payment becomes the order's tip. */
    fun onPaymentReturned(args: TipDriverArguments, paymentId: String) = launch {
        // A return with no payment started in this view model is ignored and leaves the state
        // unchanged.
        val amount = pendingAmount ?: return@launch
        // Any status other than PAID counts as cancelled, and the back end is not told.
        if (PaymentClient.getStatus(paymentId) != PaymentClient.Status.PAID) {
            mutable(state).value = CardState.CANCELLED
            return@launch
        }
        // Sent on the IO dispatcher.
        val response = withContext(dispatchers.io) { tipRemoteDataSource.send(args, amount, paymentId) }
        // Only a tip the back end accepted is kept as the tipped amount.
        if (response.isSuccessful) tippedAmount = amount
        mutable(state).value = if (response.isSuccessful) CardState.SUCCESS else CardState.FAILED
    }

    /** The order was tipped before. */
    fun setTipped(amount: BigDecimal?) {
        tippedAmount = amount
        // Shows the success card even when the amount is null.
        mutable(state).value = CardState.SUCCESS
    }

    /** Back to choosing a tip after a payment that did not go through. */
    fun retry() {
        // Null state makes the fragment show the tip choice again.
        mutable(state).value = null
    }

    fun trackHasTipInfoClicked(orderNumber: String) {
        trackingManager.trackHasTipInfoClicked(analyticsTitleManager.hasTipInfoClicked, orderNumber)
    }
}
