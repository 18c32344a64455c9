/*
 * Groups the name, email and phone number entered as checkout personal details.
 */
package com.telvinor.android.core.checkout.form.personaldetails.model

data class PersonalDetails(
    val fullName: FullName,
    val emailAddress: EmailAddress,
    val phoneNumber: PhoneNumber,
)
