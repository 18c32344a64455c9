package com.telvinor.android.localfeaturetoggle

/**
 * Used to enable/disable features in the app.
 */
sealed class FeatureFlag<out T : Any?>(
    val key: String,
    val defaultValue: T
) {

    /**
     * The key is also the SharedPreferences key in FeatureFlagDiskSource, so it must stay stable
     * and unique.
     */
    object ForceDineInSupportedByAllRestaurants : FeatureFlag<Boolean>(
        key = "ForceDineInSupportedByAllRestaurants",
        defaultValue = false
    )
}
