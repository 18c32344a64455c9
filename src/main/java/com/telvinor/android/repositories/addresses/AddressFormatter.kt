/*
 * Formats a saved user address as one line of text, or null.
 */
package com.telvinor.android.repositories.addresses

import com.telvinor.android.repositories.userinfo.models.UserAddress

/** A saved address on one line. */
interface AddressFormatter {
    operator fun invoke(address: UserAddress): String?
}
