package com.telvinor.android.repositories.checkout.personaldetails.model

/**
 * Defines the PersonalDetailsDataModel information data-class
 */
data class PersonalDetailsDataModel(
    val fullName: String,
    val emailAddress: String,
    val phoneNumber: String
)
