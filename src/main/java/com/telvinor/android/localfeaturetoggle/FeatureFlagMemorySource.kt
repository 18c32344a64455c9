/*
 * Holds flag overrides in memory for the life of the singleton, so values vanish when the process
 * ends; remove and reset make get return null again.
 */
package com.telvinor.android.localfeaturetoggle

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlagMemorySource @Inject constructor() {
    private val map: MutableMap<FeatureFlag<*>, Any?> = mutableMapOf()

    fun <T> set(flag: FeatureFlag<T>, value: T) {
        map[flag] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(flag: FeatureFlag<T>): T? = map[flag] as? T

    fun <T> remove(flag: FeatureFlag<T>) {
        map.remove(flag)
    }

    fun reset() {
        map.clear()
    }
}
