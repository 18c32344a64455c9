/*
 * Whether a restaurant takes orders now, only for later, or not.
 */
package com.telvinor.android.repositories.enums

enum class OpeningStatus {
    OPEN,
    PREORDER,
    CLOSED
}
