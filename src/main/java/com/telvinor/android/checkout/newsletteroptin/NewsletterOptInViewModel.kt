/*
 * Reads and writes the opt-in in the app preferences. Each change is reported to tracking with the
 * consent message's name and whether the user is signed in.
 */
package com.telvinor.android.checkout.newsletteroptin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.ConsentMessage
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.UserRepository
import javax.inject.Inject

/**
 * The opt-in to the newsletter, kept in the app's preferences. Only a signed-in user can already
 * be subscribed; no user is signed in here.
 */
class NewsletterOptInViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val trackingManager: TrackingManager
) : ViewModel() {

    private val subscribed = MutableLiveData(false)

    fun isSubscribed(): LiveData<Boolean> = subscribed

    /**
     * Read from the preferences on each call, so it reflects the latest save.
     */
    fun isOptedIn() = Prefs.App.contactSignupChecked.get()

    fun setOptedIn(optedIn: Boolean, consentMessage: ConsentMessage) {
        // Saved before tracking, so the choice is kept even if tracking throws.
        Prefs.App.contactSignupChecked.save(optedIn)
        trackingManager.trackNewsletterOptIn(optedIn, consentMessage.name, userRepository.user.isLoggedIn)
    }
}
