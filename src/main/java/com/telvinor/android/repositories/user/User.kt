/*
 * Holds a user's profile, credentials and auth tokens as an immutable parcelable value, and
 * derives login state, a login identifier, a display name and the credential to send.
 */
package com.telvinor.android.repositories.user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class User(
    // User metadata
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,

    // User credentials
    val userName: String? = null,
    val password: String? = null,

    // Authorization
    val token: String? = null,
    val socialToken: String? = null,
    val socialType: UserSocialType = UserSocialType.NotSocial,

    // User orders
    val oldOrdersMaxCount: Int = 0
) : Parcelable {

    /**
     * Computed once at construction; any non-null token, even an empty one, counts as logged in.
     */
    val isLoggedIn: Boolean = token != null || socialToken != null

    /**
     * A blank userName such as "  " falls back to email.
     */
    val usernameOrEmail: String? = userName?.takeIf { it.isNotBlank() } ?: email

    val displayName: String
        get() {
            val safeFirstname = firstName?.takeIf { it.isNotEmpty() }
            val safeLastname = lastName?.takeIf { it.isNotEmpty() }

            return StringBuilder().apply {
                if (safeFirstname != null) {
                    append(safeFirstname)
                }
                if (safeLastname != null) {
                    // With only a last name "Lee" this builds " Lee", which the trim turns into
                    // "Lee"; with neither name the result is "".
                    append(" ").append(safeLastname)
                }
            }.toString().trim()
        }

    /**
     * An empty token falls through to the password, which may itself be null.
     */
    fun getCredentials(): String? {
        // a non-empty token takes precedence over the password
        return token?.takeIf { it.isNotEmpty() } ?: password
    }
}
