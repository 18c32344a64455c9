/*
 * Turns user addresses into rows for an address picker while keeping the matching domain addresses
 * in step. An address whose formatted text is null or blank is dropped from both lists, and the
 * row list always begins with the add-new-address entry.
 */
package com.telvinor.android.checkout.deliveryaddress.mapper

import com.telvinor.android.checkout.deliveryaddress.model.AddNewAddressUiModel
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressListItem
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressUiModel
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.userinfo.models.UserAddress
import javax.inject.Inject

class UserAddressUIMapper @Inject constructor(
        private val formatAddress: AddressFormatter
) {

    fun mapUserAddressListToUiModel(addresses: List<UserAddress>): MappingResult {
        val addressesPairs = addresses.mapNotNull { address ->
            mapUserAddressToUiModel(address)?.let { uiModel -> uiModel to address }
        }
        // With the add-new entry first, uiModel[i + 1] matches domainModel[i], so three addresses
        // with one blank give three rows and two domain addresses.
        val uiModels = listOf(AddNewAddressUiModel, *addressesPairs.map { it.first }.toTypedArray())
        val domainModels = addressesPairs.map { it.second }
        return MappingResult(uiModels, domainModels)
    }

    /**
     * Returns null when the formatter gives null or only whitespace, which makes the list mapper
     * skip that address.
     */
    fun mapUserAddressToUiModel(domainModel: UserAddress): UserAddressUiModel? =
            domainModel.run {
                formatAddress(domainModel)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { streetAddress ->
                            UserAddressUiModel(
                                    id = this.addressId,
                                    streetAddress = streetAddress
                            )
                        }
            }

    data class MappingResult(val uiModel: List<UserAddressListItem>, val domainModel: List<UserAddress>)
}
