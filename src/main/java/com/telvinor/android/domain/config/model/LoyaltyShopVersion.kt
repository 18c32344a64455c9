/*
 * Enum with the single constant NONE, so it carries no choice.
 */
package com.telvinor.android.domain.config.model

enum class LoyaltyShopVersion {
    NONE
}
