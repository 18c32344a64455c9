/*
 * Holds the open menu and its request parameters for the product screens to share. Both are null
 * until set.
 */
package com.telvinor.android.repositories.menu

import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.usecase.GetMenuAndRestaurant.MenuAndRestaurant
import javax.inject.Inject

/**
 * The menu open in the app, with its restaurant, and what it was asked for with; the product
 * screens of that menu read it here.
 */
class MenuRepository @Inject constructor() {
    /**
     * Writers replace it when another menu opens.
     */
    var selected: MenuAndRestaurant? = null
    var selectedParameters: MenuParameters? = null
}
