/*
 * Declares reading and setting whether the user has clicked the dine-in badge.
 */
package com.telvinor.android.repository.dinein

interface UserFlagRepository {
    fun hasClickedDineInBadge(): Boolean
    fun setClickedDineInBadge()
}
