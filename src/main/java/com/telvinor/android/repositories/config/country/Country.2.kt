package com.telvinor.android.repositories.config.country

/**
 * Available only when the commercial URL is both non-null and non-empty.
 */
val Country.isTakeawayPayAvailable: Boolean
    get() = !takeawayPayCommercialUrl.isNullOrEmpty()
