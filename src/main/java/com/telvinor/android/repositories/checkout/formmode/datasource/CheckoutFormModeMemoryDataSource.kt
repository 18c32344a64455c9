/*
 * Keeps the checkout form modes in memory only, so they are lost when the process ends.
 */
package com.telvinor.android.repositories.checkout.formmode.datasource

import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import javax.inject.Inject

/** The form modes while the app runs, by country and delivery area. */
class CheckoutFormModeMemoryDataSource @Inject constructor() {
    /**
     * Keyed by (country ISO, delivery area id), in that order.
     */
    val modes = mutableMapOf<Pair<String, String>, CheckoutFormMode>()
}
