/*
 * Base for a checkout opt-in switch. It restores the stored choice, leaves tap handling to the
 * subclass, and lets the host read the switch through hasOptedIn.
 */
package com.telvinor.android.checkout.newsletteroptin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.ui.widget.TakeawayToggle
import com.telvinor.promotions.R

/**
 * An opt-in to a promotion's mails at checkout: the subclass shows the promotion beside the
 * switch and reports its changes; the choice is kept.
 */
abstract class NewsletterOptInFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    protected val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[NewsletterOptInViewModel::class.java] }

    /**
     * Looked up on each read; it is null before the view exists or after it is gone, which makes
     * hasOptedIn false.
     */
    private val switch get() = view?.findViewById<TakeawayToggle>(R.id.newsletterOptInSwitch)

    /** Whether the switch is on. */
    val hasOptedIn: Boolean
        get() = switch?.isChecked == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before onSwitchToggle, so the subclass starts from the stored choice.
        switch?.isChecked = viewModel.isOptedIn()
        onSwitchToggle()
    }

    /** Lets a tap toggle the switch and report the choice. */
    protected abstract fun onSwitchToggle()
}
