/*
 * Persists local feature flag overrides in the prefs_local_feature_toggle SharedPreferences file,
 * each stored under its flag key. set picks the preference type from the value, while get picks it
 * from the flag's default, so both must share a type. A missing key reads as null, which lets
 * callers tell an unset flag from a stored one.
 */
package com.telvinor.android.localfeaturetoggle

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class FeatureFlagDiskSource @Inject constructor(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("prefs_local_feature_toggle", Context.MODE_PRIVATE)

    fun <T> set(flag: FeatureFlag<T>, value: T) {
        // A null value, or any type outside these five, throws UnsupportedOperationException.
        when (value) {
            is Boolean -> sharedPreferences.edit().putBoolean(flag.key, value).apply()
            is String -> sharedPreferences.edit().putString(flag.key, value).apply()
            is Int -> sharedPreferences.edit().putInt(flag.key, value).apply()
            is Float -> sharedPreferences.edit().putFloat(flag.key, value).apply()
            is Long -> sharedPreferences.edit().putLong(flag.key, value).apply()
            else -> throw UnsupportedOperationException("Type $value not supported by FeatureFlagDiskSource")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(flag: FeatureFlag<T>): T? =
        if (sharedPreferences.contains(flag.key)) {
            // The default's runtime type picks the getter, so a null or unsupported default
            // returns null even when a value is stored.
            when (flag.defaultValue) {
                is Boolean -> sharedPreferences.getBoolean(flag.key, flag.defaultValue) as T
                is String -> sharedPreferences.getString(flag.key, flag.defaultValue) as T
                is Int -> sharedPreferences.getInt(flag.key, flag.defaultValue) as T
                is Float -> sharedPreferences.getFloat(flag.key, flag.defaultValue) as T
                is Long -> sharedPreferences.getLong(flag.key, flag.defaultValue) as T
                else -> null
            }
        } else {
            null
        }

    fun reset() {
        // Clears every stored override in this file, so get returns null for all flags afterwards.
        sharedPreferences.edit().clear().apply()
    }
}
