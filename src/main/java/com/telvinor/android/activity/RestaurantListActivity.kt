package com.telvinor.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The home screen: the restaurants that deliver to the selected location.
 */
class RestaurantListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
