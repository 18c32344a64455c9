/*
 * Wraps the three stored personal details into one model and splits a model back into three
 * separate saves. Each setter saves one entry on its own, so callers may update a single field.
 */
package com.telvinor.android.repositories.checkout.personaldetails.repository

import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource
import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel
import javax.inject.Inject

/** The name, e-mail address and phone number that orders are placed under. */
class PersonalDetailsRepository @Inject constructor(private val localDataSource: PersonalDetailsLocalDataSource) {

    /**
     * Reads all three entries at call time, without caching.
     */
    fun getPersonalDetails() = PersonalDetailsDataModel(
        localDataSource.fullName.get(), localDataSource.emailAddress.get(), localDataSource.phoneNumber.get()
    )

    /**
     * Saves the fields one by one in this order, not as one combined write.
     */
    fun setPersonalDetails(details: PersonalDetailsDataModel) {
        setFullName(details.fullName)
        setEmailAddress(details.emailAddress)
        setPhoneNumber(details.phoneNumber)
    }

    /**
     * Returns whatever the entry's save returns.
     */
    fun setFullName(fullName: String) = localDataSource.fullName.save(fullName)

    fun setEmailAddress(emailAddress: String) = localDataSource.emailAddress.save(emailAddress)

    fun setPhoneNumber(phoneNumber: String) = localDataSource.phoneNumber.save(phoneNumber)
}
