/*
 * Passes on the Prefs entries for the personal details, each of which is read with get() and
 * written with save().
 */
package com.telvinor.android.repositories.checkout.personaldetails.datasource

import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/** The personal details entered at checkout, in the app's preferences. */
class PersonalDetailsLocalDataSource @Inject constructor() {
    /**
     * Yields the entry itself rather than its value, so every caller reads the value as stored at
     * the time.
     */
    val fullName get() = Prefs.PersonalDetails.fullName
    val emailAddress get() = Prefs.PersonalDetails.emailAddress
    val phoneNumber get() = Prefs.PersonalDetails.phoneNumber
}
