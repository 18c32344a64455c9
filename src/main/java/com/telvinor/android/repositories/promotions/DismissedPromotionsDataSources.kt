/*
 * Two interchangeable KeyValueDataSource stores of dismissal flags keyed by promotion id: one a
 * map held by the instance, so it lasts only as long as that object, the other passing every call
 * to Prefs.Promotions.
 */
package com.telvinor.android.repositories.promotions

import com.telvinor.android.repositories.generic.KeyValueDataSource
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/** Dismissals for as long as the app runs. */
class DismissedPromotionsEphemeralDataSource @Inject constructor() : KeyValueDataSource<String, Boolean> {
    private val dismissed = mutableMapOf<String, Boolean>()

    override fun set(key: String, value: Boolean) {
        dismissed[key] = value
    }

    override fun get(key: String): Boolean? = dismissed[key]

    override fun clear() = dismissed.clear()
}

/** Dismissals kept in Prefs.Promotions, across restarts. */
class DismissedPromotionsPersistentDataSource @Inject constructor() : KeyValueDataSource<String, Boolean> {
    override fun set(key: String, value: Boolean) {
        Prefs.Promotions[key] = value
    }

    /**
     * Declared non-null, unlike the in-memory get(), which answers null for an id never set.
     */
    override fun get(key: String): Boolean = Prefs.Promotions[key]

    override fun clear() = Prefs.Promotions.clear()
}
