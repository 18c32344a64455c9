/*
 * Displays the outcome of a post-order tip payment as one card whose look is driven by cardState.
 * Assigning cardState runs setViewState, which maps each state to one show routine that toggles
 * the progress animation, icon, title, description and button; FAILED and TIMEOUT share one view.
 * The button hands the current state back through onButtonClickListener, so the caller decides
 * what a tap means. tipAmount is only read when SUCCESS is assigned, so it must be set beforehand.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

class PostTipView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * The PENDING default doesn't run the setter, so the card keeps the layout's own initial look
     * until a state is first assigned; assigning the same state again redraws it.
     */
    var cardState: CardState = CardState.PENDING
        set(value) {
            field = value
            setViewState(value)
        }

    /**
     * Receives the state at the moment of the click; null makes the button do nothing. The button
     * is only visible in CANCELLED, FAILED and TIMEOUT.
     */
    var onButtonClickListener: ((CardState) -> Unit)? = null

    /**
     * Formatted amount inserted into the success message; null hides the description on SUCCESS.
     */
    var tipAmount: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.post_tip_view, this)

        findViewById<TakeawayButton>(R.id.postTipButton).setOnClickListener {
            onButtonClickListener?.invoke(cardState)
        }
    }

    private fun setViewState(value: CardState) {
        when (value) {
            CardState.PENDING -> {
                showPendingView()
            }

            CardState.SUCCESS -> {
                showSuccessView()
            }

            CardState.CANCELLED -> {
                showCancelledView()
            }

            CardState.FAILED, CardState.TIMEOUT -> {
                showPaymentFailedView()
            }

            CardState.ERROR_NO_RETRY -> {
                showNonRetryView()
            }
        }
    }

    /**
     * Only the progress animation and the title show while the payment runs.
     */
    private fun showPendingView() {
        setProgressBarVisible(true)
        setIconVisible(false)
        setDescriptionVisible(false)
        setButtonVisible(false)
        setTitle(TextProvider.get("order_details", "tipping", "processing_payment"))
    }

    private fun showSuccessView() {
        setButtonVisible(false)
        setIcon(R.drawable.ic_validated)
        setIconVisible(true)
        setTitle(TextProvider.get("order_details", "tipping", "confirmation_title"))
        setProgressBarVisible(false)

        // Replaces "$amount" in the template and bolds the first occurrence of the amount, e.g.
        // "Thanks for $amount" with "€2" becomes "Thanks for €2" with characters 11 to 13 in bold.
        tipAmount?.let { amount ->
            val confirmationString = TextProvider.get("order_details","tipping", "confirmation_message").replace("\$amount", amount)

            val spannable = SpannableStringBuilder(confirmationString)

            setDescriptionVisible(true)
            spannable.setSpan(StyleSpan(Typeface.BOLD), confirmationString.indexOf(amount), confirmationString.indexOf(amount) + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setDescription(spannable)

        } ?: setDescriptionVisible(false)

    }

    private fun showCancelledView() {
        setButtonVisible(true)
        setProgressBarVisible(false)
        setIconVisible(true)
        setIcon(R.drawable.ic_canceled)
        setTitle(TextProvider.get("order_details","tipping", "tipping_cancelled"))
        setDescription(TextProvider.get("order_details","tipping", "try_again_new_payment"))
        setDescriptionVisible(true)
    }

    private fun showPaymentFailedView() {
        setButtonVisible(true)
        setIconVisible(true)
        setProgressBarVisible(false)
        setIcon(R.drawable.ic_canceled)
        setTitle(TextProvider.get("order_details","tipping", "tipping_failed_title"))
        setDescription(TextProvider.get("order_details","tipping", "tipping_failed_message"))
        setDescriptionVisible(true)
    }

    /**
     * Terminal failure: same icon as a failed payment but no button, so no further attempt can be
     * started from the card.
     */
    private fun showNonRetryView() {
        setButtonVisible(false)
        setIconVisible(true)
        setProgressBarVisible(false)
        setIcon(R.drawable.ic_canceled)
        setTitle(TextProvider.get("order_details","tipping", "tipping_failed_again_title"))
        setDescription(TextProvider.get("order_details","tipping", "tipping_failed_again_message"))
        setDescriptionVisible(true)
    }

    private fun setTitle(title: CharSequence) {
        findViewById<TakeawayTextView>(R.id.postTipTitle).text = title
    }

    private fun setDescription(message: CharSequence) {
        findViewById<TakeawayTextView>(R.id.postTipDescription).text = message
    }

    private fun setDescriptionVisible(visible: Boolean) {
        findViewById<TakeawayTextView>(R.id.postTipDescription).visibility = if (visible) VISIBLE else GONE
    }

    private fun setIcon(icon: Int) {
        findViewById<ImageView>(R.id.postTipStateIcon).setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Icon and progress animation become INVISIBLE and keep their space, while description and
     * button become GONE and collapse, so only those two change the card's height.
     */
    private fun setIconVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.postTipStateIcon).visibility = if (visible) VISIBLE else INVISIBLE
    }

    private fun setProgressBarVisible(visible: Boolean) {
        findViewById<LottieAnimationView>(R.id.postTipProgressBar).visibility = if (visible) VISIBLE else INVISIBLE
    }

    private fun setButtonVisible(visible: Boolean) {
        findViewById<TakeawayButton>(R.id.postTipButton).visibility = if (visible) VISIBLE else GONE
    }

    private fun setButtonText(text: CharSequence) {
        findViewById<TakeawayButton>(R.id.postTipButton).text = text
    }
}
