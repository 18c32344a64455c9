package com.telvinor.android.repositories.userinfo.datasources

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.service.IRequestParameters

/**
 * Request parameters for a user info call. As data class fields, the email, token and country all
 * count in equality and hashing.
 */
data class UserInfoParameters(
    val emailAddress: String,
    val token: String,
    val country: Country
) : IRequestParameters {
    // Only reports whether a token is present, never the token itself
    override fun getParameters() =
        "UserAddressParameters($emailAddress, ${token != ""}, ${country.isoCode} ${country.sitecode})"
}
