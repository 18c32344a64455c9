/*
 * Binds the name, e-mail and phone fields to PersonalDetailsViewModel. Loaded details fill the
 * fields, every edit sends all three values back, and the view model's errors are set on their
 * fields. The newsletter opt-in is added as a child fragment, and the host calls
 * onAuthenticationChanged after a sign-in to load again.
 */
package com.telvinor.android.checkout.personaldetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.ConsentMessage
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.personaldetails.PersonalDetailsViewModel.Field
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.TakeawayTextView

/**
 * The personal details part of the checkout form: name, e-mail address and phone number, and the
 * newsletter opt-in.
 */
class PersonalDetailsFragment : Fragment() {

    /**
     * Set by injection in onAttach; it must be set before viewModel is first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[PersonalDetailsViewModel::class.java] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_personal_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TakeawayTextView>(R.id.personalDetailsTitle).text = TextProvider.get("checkout2", "personal_details", "title")
        val fields = mapOf(
            Field.NAME to view.findViewById<TakeawayEditText>(R.id.fullNameEdittext),
            Field.EMAIL to view.findViewById(R.id.emailEdittext),
            Field.PHONE to view.findViewById(R.id.phoneEdittext)
        )
        // The hint keys are the lowercased field names: name, email and phone.
        fields.forEach { (field, text) -> text.hint = TextProvider.get("checkout2", "personal_details", field.name.lowercase()) }
        // True while the observer fills the fields, so the text watchers don't send loaded details
        // back to be validated and saved.
        var filling = false
        viewModel.personalDetails.observe(viewLifecycleOwner) { details ->
            filling = true
            fields.getValue(Field.NAME).setText(details.fullName.text)
            fields.getValue(Field.EMAIL).setText(details.emailAddress.text)
            fields.getValue(Field.PHONE).setText(details.phoneNumber.text)
            filling = false
        }
        fields.values.forEach { field ->
            field.doAfterTextChanged {
                // All three values go out on any change, because the view model validates them as
                // a set.
                if (!filling) {
                    viewModel.onPersonalDetailsChanged(
                        fields.getValue(Field.NAME).text.toString(), fields.getValue(Field.EMAIL).text.toString(), fields.getValue(Field.PHONE).text.toString()
                    )
                }
            }
        }
        // A field missing from the map gets a null error, which clears whatever error it showed
        // before.
        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            fields.forEach { (field, text) -> text.error = errors[field] }
        }
        // Added only on first creation. After re-creation the child fragment manager restores it,
        // and adding it again would show a second opt-in.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(
                R.id.newsletterOptInContainer,
                PromotionOptInFragmentImpl.newInstance(R.drawable.ic_newsletter, TextProvider.get("checkout2", "personal_details", "newsletter"), ConsentMessage.NEWSLETTER)
            ).commit()
        }
        // Runs on every view creation; the observer then refills the fields.
        viewModel.load()
    }

    /** A signed-in user's name and e-mail address fill in what is missing. */
    fun onAuthenticationChanged() {
        viewModel.load()
    }
}
