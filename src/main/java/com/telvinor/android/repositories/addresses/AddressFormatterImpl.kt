/*
 * Joins house number and street in the order the country code asks for, then adds the city after a
 * comma. Blank parts are skipped at each step.
 */
package com.telvinor.android.repositories.addresses

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.userinfo.models.UserAddress

/**
 * Writes an address on one line as the country writes it: the house number before the street in
 * the UK, Ireland and France, after it elsewhere. Null when no part is given.
 */
class AddressFormatterImpl : AddressFormatter {

    override operator fun invoke(address: UserAddress) = invoke(address.streetName, address.houseNumber, address.city, address.countryIso)


    operator fun invoke(street: String?, housenumber: String?, city: String?, countryCode: String): String? {
        val numberFirst = countryCode in listOf(Country.ISOCODE_UK, Country.ISOCODE_GB, Country.ISOCODE_IE, Country.ISOCODE_FR)
        val streetLine = (if (numberFirst) listOf(housenumber, street) else listOf(street, housenumber))
            .filterNot { it.isNullOrBlank() }.joinToString(" ")
        // For example, street "Main St", number "5" and city "Town" give "5 Main St, Town" in a
        // number-first country. With no street or number only the city is left, and with nothing
        // at all the empty string becomes null.
        return listOf(streetLine, city.orEmpty()).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }
    }
}
