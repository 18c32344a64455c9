/*
 * Copies favorites from the legacy store into the favorite repository, then deletes the legacy
 * store. Entries with a polygon-only country and coordinates of exactly 0.0, 0.0 are dropped
 * before the copy. If reading, filtering or adding throws, the error is logged and the legacy data
 * is kept, so deletion only follows a successful copy. startMigration returns at once, and the
 * work runs in a coroutine on the IO dispatcher.
 */
package com.telvinor.android.database

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.data.Favorite
import com.telvinor.android.repositories.config.country.internalCountryCodeIsPolygonOnly
import com.telvinor.android.repositories.favorite.FavoriteRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
class MigrationFavorite @Inject constructor(
    private val dispatchers: CoroutineContextProvider,
    private val favoriteRepository: FavoriteRepository,
    private val legacyFavoriteRepository: LegacyFavoriteRepository
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = dispatchers.io

    fun startMigration() {
        launch(dispatchers.io) {
            try {
                val favoritesMap = legacyFavoriteRepository.favorites
                // Removing through the map's own iterator deletes entries from favoritesMap
                // itself, so the copy below sees only the entries that were kept.
                removeInvalidFavorites(favoritesMap.iterator())
                // When the map is empty, or every entry was removed, addAll is skipped but the
                // legacy store is still deleted.
                if (!favoritesMap.isEmpty()) {
                    favoriteRepository.addAll(
                        favoritesMap.values.map(Favorite::toNew)
                    )
                }
            } catch (e: Throwable) {
                TakeawayLog.log(e)
                // Returning here keeps the legacy store in place when the copy failed.
                return@launch
            }
            try {
                legacyFavoriteRepository.delete()
            } catch (e: Throwable) {
                // A failed delete is only logged, and the favorites already copied stay in the new
                // repository.
                TakeawayLog.log(e)
            }
        }
    }

    private fun removeInvalidFavorites(favoritesIterator: MutableIterator<MutableMap.MutableEntry<String, Favorite>>) {
        while (favoritesIterator.hasNext()) {
            val favorite = favoritesIterator.next().value
            val country = favorite.country
            // Both coordinates must be exactly 0.0. In a polygon-only country, latitude 0.0 with
            // longitude 5.0 is kept, while 0.0 and 0.0 is removed.
            val hasInvalidCoords =
                internalCountryCodeIsPolygonOnly(country) && favorite.latitude == 0.0 && favorite.longitude == 0.0
            if (hasInvalidCoords) {
                favoritesIterator.remove()
            }
        }
    }
}
