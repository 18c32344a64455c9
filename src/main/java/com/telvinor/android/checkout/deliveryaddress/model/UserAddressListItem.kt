/*
 * The two kinds of entry in the saved-addresses list, which the fragment turns into picker labels.
 */
package com.telvinor.android.checkout.deliveryaddress.model

/** An entry of the list of a signed-in user's saved addresses. */
sealed interface UserAddressListItem

/** Enter a new address instead. */
object AddNewAddressUiModel : UserAddressListItem

data class UserAddressUiModel(val id: String, val streetAddress: String) : UserAddressListItem
