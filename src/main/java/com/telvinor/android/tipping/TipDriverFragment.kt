/*
 * Lets the user tip the driver of an order, embedded in a host page that must pass in the order's
 * arguments through init. Once the view and the arguments both exist, showAmounts fills in the
 * order total, the tip for the chosen percentage and the payment method. Paying records the amount
 * in the view model and hands off to PaymentClient. The provider's return reaches the fragment
 * only if the host forwards its intent to onNewIntent. The view model's state switches the page
 * between choosing a tip (null) and the post-tip card.
 */
package com.telvinor.android.tipping

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability
import com.telvinor.android.orderdetails.databinding.FragmentTipDriverBinding
import com.telvinor.android.repositories.payment.PaymentMethod
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import paymentsdk.PaymentClient

/**
 * Tipping the driver of an order, on the order page of a delivery that can be tipped: a share of
 * the order to choose, a payment method, and the tip paid online; once paid, the tip shows.
 */
abstract class TipDriverFragment : Fragment() {

    /**
     * Must be set before the view is created, because the lazy view model reads it on first use in
     * onViewCreated.
     */
    abstract var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[TipDriverViewModel::class.java] }
    /**
     * Cleared in onDestroyView, so calls that arrive without a view change nothing on screen.
     */
    private var binding: FragmentTipDriverBinding? = null
    /**
     * Null until init, and until then showAmounts and payTip return at once.
     */
    private var tipArguments: TipDriverArguments? = null
    /**
     * Stored rather than invoked directly, so the host may set it before or after the view exists.
     */
    private var onInfoIconClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTipDriverBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.tipView.apply {
            items = viewModel.tipPercentages
            // Preselects index 1 of tipPercentages, which is 10 in the view model's list of 5, 10
            // and 15.
            currentTipIndex = 1
            selectTipListener = { showAmounts() }
            onInfoClickListener = { onInfoIconClick?.invoke() }
            // The picker is shown in the parent's fragment manager, so its pick goes to the parent
            // fragment or the activity, and that one must call onDialogListItemClicked here.
            onPaymentSpinnerClickListener = {
                TakeawayListPickerDialog.newInstance(
                    TextProvider.get("checkout", "payment", "choose_payment"),
                    viewModel.paymentMethods.map { paymentMethodName(it) },
                    DIALOG_PAYMENT_METHOD
                ).show(parentFragmentManager, null)
            }
            onPayTipClickListener = { payTip() }
        }
        // Setting the state back to null in the view model brings the choice view back.
        binding.postTipView.onButtonClickListener = { viewModel.retry() }
        // Exactly one of the two views is visible: the choice while the state is null, and the
        // card otherwise.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.tipView.visibility = if (state == null) View.VISIBLE else View.GONE
            binding.postTipView.visibility = if (state == null) View.GONE else View.VISIBLE
            if (state != null) {
                // Null when the order was marked as tipped without an amount.
                binding.postTipView.tipAmount = viewModel.tippedAmount?.let { viewModel.format(it) }
                binding.postTipView.cardState = state
            }
        }
        // init may run before or after the view exists, so both call showAmounts, and whichever
        // comes second fills the amounts.
        showAmounts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The order to tip on, once the page knows its total. */
    open fun init(args: TipDriverArguments, orderNumber: String?) {
        tipArguments = args
        showAmounts()
    }

    fun setOnInfoIconClickListener(listener: () -> Unit) {
        onInfoIconClick = listener
    }

    fun trackHasTipInfoClicked(orderNumber: String) = viewModel.trackHasTipInfoClicked(orderNumber)

    /** The order was tipped already: the tip shows instead of the choice. */
    fun setUserHasTipped(availability: GetTippingAvailability.TippingAvailability) = viewModel.setTipped(availability.tipAmount)

    /**
     * Other dialog types are ignored, so the same callback can serve several dialogs.
     */
    fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        if (dialogType == DIALOG_PAYMENT_METHOD) {
            // optionIndex indexes paymentMethods, the list whose names the picker was given in the
            // same order.
            viewModel.paymentMethod = viewModel.paymentMethods[optionIndex]
            showAmounts()
        }
    }

    /** The payment's provider sent the user back to the app with the payment. */
    fun onNewIntent(intent: Intent?) {
        // The provider's return URI carries the payment id as its "payment" query parameter;
        // without it the intent is ignored.
        val paymentId = intent?.data?.getQueryParameter("payment") ?: return
        tipArguments?.let { viewModel.onPaymentReturned(it, paymentId) }
    }

    private fun showAmounts() {
        val args = tipArguments ?: return
        binding?.tipView?.apply {
            orderAmount = viewModel.format(args.orderAmount)
            // An order of 23.50 at 10 percent shows a tip of 2.35.
            tipAmount = viewModel.format(viewModel.tipAmount(args, currentTipPercentage))
            paymentMethod = paymentMethodName(viewModel.paymentMethod)
        }
    }

    private fun payTip() {
        val args = tipArguments ?: return
        // The percentage is read from the tip view, so without a view nothing is paid.
        val amount = viewModel.tipAmount(args, binding?.tipView?.currentTipPercentage ?: return)
        // Must come before startPayment, because onPaymentReturned reads this amount when the
        // provider sends the user back.
        viewModel.paymentStarted(amount)
        PaymentClient.startPayment(requireActivity(), amount, viewModel.paymentMethod, args.returnUrl)
    }

    /**
     * PaymentMethod.getName gives the page, section and key of the method's translated name.
     */
    private fun paymentMethodName(id: Int) = PaymentMethod.getName(id).let { (page, section, key) -> TextProvider.get(page, section, key) }

    companion object {
        /**
         * Passed to the picker and checked in onDialogListItemClicked to recognise the payment
         * method pick.
         */
        const val DIALOG_PAYMENT_METHOD = 31
    }
}
