/*
 * Stores a single flag in Prefs that only ever moves to true.
 */
package com.telvinor.android.repositories.dinein.repository

import com.telvinor.android.repository.dinein.UserFlagRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * Remembers in Prefs whether the user has tapped the dine-in tab's badge.
 */
class UserFlagsRepositoryImpl @Inject constructor() : UserFlagRepository {

    /**
     * Reads the stored flag each time it is called.
     */
    override fun hasClickedDineInBadge(): Boolean = Prefs.App.hasClickedDineInTabBadge.get()

    /**
     * Nothing here sets it back to false.
     */
    override fun setClickedDineInBadge() {
        Prefs.App.hasClickedDineInTabBadge.save(true)
    }
}
