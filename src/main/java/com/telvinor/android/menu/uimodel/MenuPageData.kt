package com.telvinor.android.menu.uimodel

import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.model.Restaurant

/**
 * What the menu page shows: the menu, its restaurant, the impressum where the country shows one,
 * and the age the products need, by size id.
 */
data class MenuPageData(
    val menu: Menu,
    val restaurant: Restaurant,
    val impressum: ImpressumUiModel?,
    val productAgeRestrictions: Map<String, Int> = emptyMap()
)
