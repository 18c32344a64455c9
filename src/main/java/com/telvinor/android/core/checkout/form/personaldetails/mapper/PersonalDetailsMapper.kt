/*
 * Converts the checkout's personal details between the wrapped form fields and the stored data
 * model.
 */
package com.telvinor.android.core.checkout.form.personaldetails.mapper

import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel
import javax.inject.Inject

class PersonalDetailsMapper @Inject constructor() {

    /**
     * Wraps the stored texts as they are.
     */
    fun mapToDomainModel(details: PersonalDetailsDataModel) =
        PersonalDetails(FullName(details.fullName), EmailAddress(details.emailAddress), PhoneNumber(details.phoneNumber))

    /**
     * Trims each field on the way to storage, so " 0612 " is stored as "0612"; reading back does
     * not trim.
     */
    fun mapToDataModel(details: PersonalDetails) =
        PersonalDetailsDataModel(details.fullName.text.trim(), details.emailAddress.text.trim(), details.phoneNumber.text.trim())
}
