/*
 * Records which promotions the user has dismissed, using two injected key-value stores. On each
 * call, the persist flag decides whether the record goes to the persistent store or the ephemeral
 * one. Lookups treat a promotion as dismissed if either store holds true, and clearAll empties
 * both stores.
 */
package com.telvinor.android.repositories.promotions

import com.telvinor.android.repositories.generic.KeyValueDataSource
import javax.inject.Inject
import javax.inject.Named

class DismissedPromotionsRepositoryImpl @Inject constructor(
    @Named("dismissedPromotionsEphemeralDataSource") private val ephemeralDataSource: KeyValueDataSource<String, Boolean>,
    @Named("dismissedPromotionsPersistentDataSource") private val persistentDataSource: KeyValueDataSource<String, Boolean>
) : DismissedPromotionsRepository {
    override suspend fun setPromotionDismissed(id: String, persist: Boolean) {
        if (persist) {
            persistentDataSource.set(id, true)
        } else {
            ephemeralDataSource.set(id, true)
        }
    }

    override suspend fun getPromotionDismissed(id: String): Boolean {
        // Comparing with == true counts a missing entry (null) or false as not dismissed. The
        // persistent store is checked first, and a true there skips the ephemeral read.
        return persistentDataSource.get(id) == true || ephemeralDataSource.get(id) == true
    }

    override suspend fun clearAll() {
        persistentDataSource.clear()
        ephemeralDataSource.clear()
    }
}
