/*
 * Bundles the restaurant id and language for a menu request as FastlyRequestParameters.
 */
package com.telvinor.android.repositories.menu.datasources

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.service.FastlyRequestParameters

data class MenuParameters(
    val restaurantId: String,
    val language: Language
) : FastlyRequestParameters()
