/*
 * Declaration order gives DIRECTLY_TO_COURIER ordinal 0 and DISTRIBUTED_BY_RESTAURANT ordinal 1.
 */
package com.telvinor.android.repositories.tipping.model

/** Who gets a tip for the driver. */
enum class TipDistributionPolicy {
    DIRECTLY_TO_COURIER,
    DISTRIBUTED_BY_RESTAURANT
}
