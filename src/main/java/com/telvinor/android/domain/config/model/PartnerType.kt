/*
 * Two-constant enum; a when over it is exhaustive with RESTAURANT and GROCERY.
 */
package com.telvinor.android.domain.config.model

/** What kind of partner a restaurant of the list is. */
enum class PartnerType {
    RESTAURANT, GROCERY
}
