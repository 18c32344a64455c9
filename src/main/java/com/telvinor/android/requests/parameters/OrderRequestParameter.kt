/*
 * Holds mutable settings for an order request and builds a text description from the order's
 * fields, country and language. Callers set the properties before calling getParameters, since
 * unset values print as the text null.
 */
package com.telvinor.android.requests.parameters

import com.telvinor.android.deprecateddata.Order
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode

class OrderRequestParameter : RequestParameter {

    var isLoggedIn = false
    var credentials: String? = null
    var orderMode: OrderMode? = null

    var order: Order? = null
    var clientId: String? = null
    var packageName: String? = null
    var country: Country? = null
    var language: String? = null
    var email: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var isAddressAccurate = false
    var placeId: String? = null

    fun getParameters(): String {
        // The client id is used only for a guest with a non-empty id; otherwise it is an empty
        // string, so a logged-in user's id never appears.
        val clientIdParameter = if (!isLoggedIn && !clientId.isNullOrEmpty()) clientId else ""
        // Language, internal country code and client id are joined with no separator between them.
        return ("OrderRequestParameter("
                + order?.name + ", "
                + order?.companyName + ", "
                + order?.address?.street + ", "
                + order?.address?.phoneNumber + ", "
                + order?.email + ", "
                + order?.deliveryTime + ", "
                + order?.paymentPart + ", "
                + order?.remarks + ", "
                + order?.newsLetter + ", "
                + order?.restaurantId + ", "
                + order?.formattedOrder + ", "
                + country?.sitecode + ", "
                + language + country?.countryInternalCode
                + clientIdParameter + ")")
    }

}
