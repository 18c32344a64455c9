/*
 * Shows one of two call-to-action buttons from a shared layout and forwards their clicks to a
 * registered listener. set() hides both buttons, picks the one for the requested state, then
 * labels it, shows it and wires its click handler. The enabled property acts on whichever button
 * set() last picked. set() needs the fragment's view, so it can only run after onCreateView.
 * onDestroyView drops the listener and the button reference.
 */
package com.telvinor.android.ui.fragment.cta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R
import com.telvinor.android.ui.widget.TakeawayButton

class CtaButtonFragment : Fragment() {

    enum class ButtonState {
        ENABLED, BLOCKED, DISABLED
    }

    enum class ButtonAction {
        PROCEED, EXIT
    }

    interface OnCtaButtonClickedListener {
        fun onCtaButtonClicked(action: ButtonAction)
    }

    private var callback: OnCtaButtonClickedListener? = null
    private var currentCtaButton: TakeawayButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.checkout_button, container, false)

    fun setOnCtaButtonClickedListener(caller: OnCtaButtonClickedListener) {
        callback = caller
    }

    var enabled: Boolean?
        get() = currentCtaButton?.isEnabled
        set(value) {
            // A null value disables the button. Before any button is picked, nothing happens.
            currentCtaButton?.isEnabled = value ?: false
        }

    fun set(
        text: String,
        state: ButtonState = ButtonState.ENABLED,
        action: ButtonAction = ButtonAction.PROCEED
    ) {
        // Both buttons are hidden first so that only the button picked below ends up visible.
        requireView().findViewById<TakeawayButton>(R.id.enabledCta).visibility = View.GONE
        requireView().findViewById<TakeawayButton>(R.id.blockedCta).visibility = View.GONE

        when (state) {
            ButtonState.ENABLED -> {
                currentCtaButton = requireView().findViewById(R.id.enabledCta)
            }

            ButtonState.BLOCKED -> {
                currentCtaButton = requireView().findViewById(R.id.blockedCta)
            }

            // No new button is picked here. The button from an earlier call is disabled, then
            // relabelled and shown again. On a first call, no button is shown.
            ButtonState.DISABLED -> {
                enabled = false
            }
        }
        currentCtaButton?.let { button ->
            button.text = text
            button.contentDescription = getContentDescription(text)
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                // Enablement is checked at click time, so later changes to enabled still take
                // effect.
                if (currentCtaButton?.isEnabled == true) {
                    callback?.onCtaButtonClicked(action)
                }
            }
        }
    }

    /**
     * For text "Pay", the result is the localized accessibility label followed by ", Pay".
     */
    private fun getContentDescription(text: String): String =
        TextProvider.get("accessibility", "checkout", "buy_button") + ", $text"

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener must be registered again after the view is recreated.
        callback = null
        currentCtaButton = null
    }
}
