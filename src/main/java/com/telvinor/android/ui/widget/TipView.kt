/*
 * Shows a row of tip-percentage buttons plus a pay button, payment and bank pickers and
 * explanatory texts, and forwards every click to listener properties set by the caller. Setting
 * items rebuilds the buttons, and currentTipIndex, or a button click, marks exactly one child as
 * selected through updateSelection. The other text properties write straight into the inflated
 * binding, and index, payment method, bank and bank-row visibility survive state restoration
 * through TipViewSavedState; items do not, so the caller must set them again.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.telvinor.android.common.TextProvider
import androidx.core.view.children
import com.telvinor.android.ui.R
import com.telvinor.android.ui.databinding.TipViewBinding

class TipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * The list of items shown as tip percentages
     */
    var items: List<Int> = mutableListOf()
        set(value) {
            // Property initializers assign the backing field without running this setter, so
            // binding, declared further down, is only touched once a caller assigns items after
            // construction.
            field = value
            binding.tipOptions.removeAllViews()

            // Each percentage becomes one button, e.g. 15 is labelled "15%" and its accessibility
            // text has the "%@" placeholder replaced with "15%".
            for ((index, item) in items.withIndex()) {
                val button = (inflater.inflate(R.layout.tip_button, this, false) as TakeawayButton).apply {
                    text = "$item%"
                    contentDescription = TextProvider.get("accessibility", "tip", "tipping_percentages").replace("%@", "$item%")
                    isSelected = index == currentTipIndex
                }

                // The weight is set only after addView because inflating against this FrameLayout
                // yields FrameLayout params, which LinearLayout converts to its own type when the
                // child is added; casting before that would throw.
                binding.tipOptions.addView(button)
                (button.layoutParams as LinearLayout.LayoutParams).weight = 1f
            }

            // A button's position in tipOptions matches its index in items, so a click selects
            // that index and reports the percentage at the same position.
            binding.tipOptions.children.forEachIndexed { index, view ->
                view.setOnClickListener {
                    currentTipIndex = index
                    selectTipListener?.invoke(items[index])
                    updateSelection()
                }
            }
        }

    /**
     * The index of the selected entry in the list of tip percentages
     */
    var currentTipIndex: Int = 0
        set(value) {
            // Runs updateSelection immediately, so setting the index alone updates which button
            // looks selected; with no buttons built yet it changes nothing visible.
            field = value
            updateSelection()
        }

    var selectTipListener: ((Int) -> Unit)? = null

    var onPayTipClickListener: (() -> Unit)? = null

    var onPaymentSpinnerClickListener: (() -> Unit)? = null

    var onBankSpinnerClickListener: (() -> Unit)? = null

    var onInfoClickListener: (() -> Unit)? = null

    var isRestaurantResponsibleForTipDistribution: Boolean = true
        set(value) {
            field = value
            // Any assignment reveals the explanation; the initial true never reaches this setter,
            // so the view keeps its layout visibility until a caller sets the flag.
            binding.tipExplanation.visibility = View.VISIBLE
            binding.tipExplanation.text = when (value) {
                true -> TextProvider.get("order_details", "tipping", "explanation_restaurant_responsible_true")
                false -> TextProvider.get("order_details", "tipping", "explanation_restaurant_responsible_false")
            }
        }

    /**
     * Returns the percentage corresponding to the currently selected tip
     *
     * @throws IndexOutOfBoundsException if the selected index is not within [items]
     */
    val currentTipPercentage: Int
        get() = if (items.isNotEmpty()) {
            // An empty list yields 0 instead of throwing, but the index is not clamped to the list
            // size.
            items[currentTipIndex]
        } else {
            0
        }

    /**
     * Sets the currently selected tip by providing a percentage
     *
     * @throws IllegalStateException if the provided percentage is not one of the values in [items]
     */
    fun setCurrentTipPercentage(percent: Int) {
        // indexOf returns the first match, so a duplicated percentage always selects its earliest
        // button.
        check(percent in items) { "$percent is not in $items" }
        currentTipIndex = items.indexOf(percent)
    }

    private val inflater = LayoutInflater.from(context)

    private val binding = TipViewBinding.inflate(inflater, this, true)

    /**
     * The amount shown on the pay tip button
     */
    var tipAmount: String? = null
        set(value) {
            field = value
            if (value != null)
                // A null amount leaves the previous button text in place; otherwise "$amount" in
                // the template is replaced by the given string.
                binding.payTipButton.text = TextProvider.get("order_details", "tipping", "cta_text").replace("\$amount", value)
        }

    /**
     * The value shown below the tipping percentages
     */
    var orderAmount: String? = null
        set(value) {
            field = value
            if (value != null)
                binding.tipAmountExplanation.text =
                    TextProvider.get("order_details", "tipping", "amount_explanation").replace("\$amount", value)
        }

    var paymentMethod: String? = null
        set(value) {
            field = value
            if (value != null)
                binding.paymentSpinner.text = value
        }

    var bank: String? = null
        set(value) {
            field = value
            if (value != null)
                binding.bankSpinner.text = value
        }

    fun setBankOptionsVisible(isVisible: Boolean) {
        binding.parentBankView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    init {
        // Needed for the framework to call onSaveInstanceState; the view must also have an id for
        // its state to be saved and restored.
        isSaveEnabled = true
        binding.payTipButton.setOnClickListener {
            onPayTipClickListener?.invoke()
        }
        binding.paymentSpinner.setOnClickListener {
            onPaymentSpinnerClickListener?.invoke()
        }
        binding.bankSpinner.setOnClickListener {
            onBankSpinnerClickListener?.invoke()
        }
        binding.tipMoreInfo.setOnClickListener {
            onInfoClickListener?.invoke()
        }
        binding.labelChoosePaymentMethod.text = TextProvider.get("checkout", "payment", "choose_payment")
        binding.labelChooseBank.text = TextProvider.get("checkout", "payment", "ideal_banks")
    }

    private fun updateSelection() {
        binding.tipOptions.children.forEachIndexed { index, view ->
            view.isSelected = index == currentTipIndex
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return TipViewSavedState(super.onSaveInstanceState()).apply {
            currentTipIndexState = this@TipView.currentTipIndex
            paymentMethodState = this@TipView.paymentMethod
            bankState = this@TipView.bank
            // Stores the raw visibility constant so restoration reproduces VISIBLE or GONE exactly
            // as set by setBankOptionsVisible.
            bankVisibility = this@TipView.binding.parentBankView.visibility
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is TipViewSavedState) {
            // The setters run here, so the selection is redrawn over whatever buttons exist and
            // the spinner texts are refilled when the saved strings are non-null.
            this@TipView.currentTipIndex = state.currentTipIndexState
            this@TipView.paymentMethod = state.paymentMethodState
            this@TipView.bank = state.bankState
            this@TipView.binding.parentBankView.visibility = state.bankVisibility

            // Only the wrapped superState is handed to FrameLayout, which expects its own saved
            // state, not this subclass.
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    fun setCtaLoading(isLoading: Boolean) {
        // Blocks tip, payment and bank input while loading and re-enables all of them when the
        // flag turns false.
        binding.payTipButton.isLoading = isLoading
        binding.bankSpinner.isEnabled = !isLoading
        binding.paymentSpinner.isEnabled = !isLoading
        binding.tipOptions.children.forEach { it.isEnabled = !isLoading }
    }

    class TipViewSavedState : BaseSavedState {
        /**
         * These defaults only matter until the fields are filled by onSaveInstanceState or read
         * from a parcel.
         */
        internal var currentTipIndexState = 1
        internal var bankVisibility = View.GONE
        internal var paymentMethodState: String? = null
        internal var bankState: String? = null

        constructor(superState: Parcelable?) : super(superState)
        constructor(source: Parcel) : super(source) {
            // Reads must follow the exact order and types of writeToParcel: int, string, string,
            // int.
            currentTipIndexState = source.readInt()
            paymentMethodState = source.readString()
            bankState = source.readString()
            bankVisibility = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(currentTipIndexState)
            out.writeString(paymentMethodState)
            out.writeString(bankState)
            out.writeInt(bankVisibility)
        }

        override fun describeContents(): Int {
            // Zero means the parcel holds no file descriptors.
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TipViewSavedState> =
                object : Parcelable.Creator<TipViewSavedState> {
                    override fun createFromParcel(source: Parcel): TipViewSavedState {
                        return TipViewSavedState(source)
                    }

                    override fun newArray(size: Int): Array<TipViewSavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
