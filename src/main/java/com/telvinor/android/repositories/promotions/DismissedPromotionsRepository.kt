/*
 * Suspending calls to mark a promotion dismissed, read that back by id and clear every dismissal.
 */
package com.telvinor.android.repositories.promotions

/** Which promotions the user has dismissed. */
interface DismissedPromotionsRepository {
    suspend fun setPromotionDismissed(id: String, persist: Boolean)
    suspend fun getPromotionDismissed(id: String): Boolean
    suspend fun clearAll()
}
