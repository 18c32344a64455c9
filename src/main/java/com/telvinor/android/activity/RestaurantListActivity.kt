/*
 * Hosts the restaurant list, which RestaurantListContent shows and loads.
 */
package com.telvinor.android.activity

import com.telvinor.android.activity.content.RestaurantListContent

/**
 * The home screen: the restaurants that deliver to the selected location.
 */
class RestaurantListActivity : TakeawayActivity<RestaurantListContent>() {

    override fun createContent() = RestaurantListContent()
}
