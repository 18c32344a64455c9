/*
 * Reads fill the in-memory copy only when the key exists, save() and set() replace it, and
 * delete() and clearCache() drop it; a write to the same key through other code is not seen until
 * clearCache() runs.
 */
package com.telvinor.android.repositories.sharedprefs

import android.content.SharedPreferences

/**
 * One stored value of type String, Int, Long or Boolean under [key], read through a cache that
 * [clearCache] empties.
 */
class Preference<T : Any>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T
) {
    private var cached: T? = null

    fun get(): T = get(default)

    fun get(default: T): T {
        // A cached value wins even over a different default passed in here.
        cached?.let { return it }
        // A missing key returns the default without caching it, so the next read checks the store
        // again.
        if (!prefs.contains(key)) return default
        // The default's runtime type picks the getter, e.g. a default of 0 reads with getInt; any
        // other type, such as Float, throws.
        @Suppress("UNCHECKED_CAST")
        val value = when (default) {
            is String -> prefs.getString(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type ${default.javaClass}")
        } as T
        cached = value
        return value
    }

    /** Writes the value at once. */
    fun save(value: T) {
        set(value, null)
    }

    /** Stages the value in [transaction], which the caller commits; without one, applies it. */
    fun set(value: T, transaction: SharedPreferences.Editor?) {
        val editor = transaction ?: prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type ${value.javaClass}")
        }
        // With a transaction the value is cached before the caller commits, so get() returns it at
        // once.
        if (transaction == null) editor.apply()
        cached = value
    }

    fun exists(): Boolean = prefs.contains(key)

    fun delete() {
        prefs.edit().remove(key).commit()
        cached = null
    }

    fun clearCache(): Preference<T> {
        cached = null
        return this
    }
}
