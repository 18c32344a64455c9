/*
 * Holds the three string settings that GetZendeskCredentials returns on success.
 */
package com.telvinor.android.core.support

data class ZendeskCredentialsDomainModel(
    val accountKey: String,
    val appIdentifier: String,
    val department: String
)
