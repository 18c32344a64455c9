/*
 * init() must run before any other call, since the three stores are lateinit and throw
 * UninitializedPropertyAccessException until assigned. getData and getUserData read the main and
 * user stores by key, the size functions count their entries, and only notificationPrefs can be
 * read from outside.
 */
package com.telvinor.android.repositories.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The stores of the app's first versions, read once by Prefs' migration and then cleared.
 */
object SharedPreferenceProvider {

    private lateinit var mainPrefs: SharedPreferences
    private lateinit var userPrefs: SharedPreferences
    lateinit var notificationPrefs: SharedPreferences
        private set

    @JvmStatic
    fun init(context: Context) {
        mainPrefs = context.getSharedPreferences("takeaway_data", Context.MODE_PRIVATE)
        userPrefs = context.getSharedPreferences("takeaway_user_data", Context.MODE_PRIVATE)
        notificationPrefs = context.getSharedPreferences("takeaway_notifications", Context.MODE_PRIVATE)
    }

    fun mainDataSize(): Int = mainPrefs.all.size

    fun userDataSize(): Int = userPrefs.all.size

    fun <T : Any> getData(key: String, default: T): T = read(mainPrefs, key, default)

    fun <T : Any> getUserData(key: String, default: T): T = read(userPrefs, key, default)

    /** Empties the old stores; true when all were cleared. */
    fun clear(): Boolean =
        listOf(mainPrefs, userPrefs, notificationPrefs).map { it.edit().clear().commit() }.all { it }

    /**
     * Reads the value as stored from getAll(); a missing key gives the default.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> read(prefs: SharedPreferences, key: String, default: T): T =
        (prefs.all[key] as? T) ?: default
}
