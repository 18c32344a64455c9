/*
 * Carries a restaurant id and language as one kind of FastlyRequestParameters for a request.
 */
package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.service.FastlyRequestParameters

data class RestaurantParameters(
    val restaurantId: String,
    val language: Language,
) : FastlyRequestParameters()
