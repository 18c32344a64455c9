/*
 * Checkout form card holding its description text, its order mode and a validity flag.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.repositories.enums.OrderMode

data class FormCard(val description: String,
                    val orderMode: OrderMode,
                    val isValid: Boolean)
