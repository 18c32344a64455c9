package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.user.User

/** Asks for an order of the user, or of this device's client for an anonymous user. */
data class OrderDetailsRequestParameters(val user: User, val orderId: String, val clientId: String?, val country: Country)
