/*
 * Shows a contact button. When it is tapped, the fragment fetches chat credentials, and only when
 * none come back and a country is configured does it look up the customer service URL for that
 * country and language. With credentials it initialises the Zendesk chat and starts a chat with a
 * note built from the subject, the order number and a random eight-character case id. Otherwise it
 * opens the URL in a custom tab. Subclasses supply inject, which onCreate calls before
 * super.onCreate, and may show progress through onLoadingStarted and onLoadingFinished.
 */
package com.telvinor.support

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telvinor.android.R
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.support.usecase.GetZendeskCredentials
import com.telvinor.android.domain.customerservice.repository.CustomerServiceUrlRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import com.telvinor.android.util.Result
import com.telvinor.support.model.PrefillDetails
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import zendesk.chat.Chat

/**
 * Contact with customer service: a live chat where the country has a chat account, prefilled with
 * the user's e-mail address, a case number and the order; else the customer service page.
 */
abstract class ContactSupportFragment : Fragment() {

    /**
     * These three are set by the subclass's inject; reading one before onCreate has run throws.
     */
    lateinit var getZendeskCredentials: GetZendeskCredentials
    lateinit var customerServiceUrlRepository: CustomerServiceUrlRepository
    lateinit var configRepository: ConfigRepository

    /**
     * Read from the fragment arguments under the key args; it is null when there are no arguments
     * or no such entry.
     */
    private val params: Params? get() = arguments?.getParcelable("args")

    abstract fun inject()

    open fun onLoadingStarted() {}

    open fun onLoadingFinished() {}

    fun getLifecycleActivity(): Activity? = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the dependencies are in place for every later
        // lifecycle step.
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contact_support, container, false).apply {
            findViewById<Button>(R.id.contactSupportButton).apply {
                text = TextProvider.get("support", "contact", "button")
                setOnClickListener { onSupportButtonClick() }
            }
        }

    fun onSupportButtonClick() {
        lifecycleScope.launch {
            onLoadingStarted()
            // Any result that is not a Success counts as having no chat credentials.
            val credentials = (getZendeskCredentials.execute() as? Result.Success)?.value
            val country = configRepository.country
            // The URL is looked up only as a fallback, so a successful credentials lookup makes no
            // second request.
            val customerServiceUrl = if (credentials == null && country != null) {
                customerServiceUrlRepository.getProductInfoCustomerServiceUrl(country.isoCode, configRepository.currentLanguage.iso)
                    .getSuccessValueOrNull()?.url
            } else null
            // Loading is marked finished before the context check, so this hook runs even if the
            // fragment has detached.
            onLoadingFinished()
            // A detached fragment has no context, so the coroutine ends without opening anything.
            val context = context ?: return@launch
            if (credentials != null) {
                val details = PrefillDetails(
                    subject = TextProvider.get("support", "contact", "subject"),
                    caseId = RandomStringGenerator.generateRandomString(8),
                    emailAddress = Prefs.PersonalDetails.emailAddress.get(),
                    orderNumber = params?.orderNumber ?: ""
                )
                Chat.init(context, credentials.accountKey, credentials.appIdentifier)
                // Empty parts are dropped. For example, subject "Help" with order "123" gives
                // "Help 123"; with no order the note is just "Help". The case id follows in
                // brackets.
                val note = listOf(details.subject, details.orderNumber).filter { it.isNotEmpty() }.joinToString(" ")
                Chat.startChat(context, credentials.department, details.emailAddress, "$note (${details.caseId})")
            } else if (customerServiceUrl != null) {
                ChromeCustomTabsTools.openCustomTab(context, customerServiceUrl, null)
            }
        }
    }

    /** Which order, if any, the user asks about, and where they asked. */
    @Parcelize
    class Params(val orderNumber: String?, val referralScreen: AnalyticsClickedSupportLink.ReferralScreen) : Parcelable
}
