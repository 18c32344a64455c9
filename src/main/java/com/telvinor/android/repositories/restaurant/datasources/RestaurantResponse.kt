package com.telvinor.android.repositories.restaurant.datasources

import com.telvinor.android.repositories.restaurant.model.Restaurant

/** The back end's answer for one restaurant. */
data class RestaurantResponse(val restaurant: Restaurant)
