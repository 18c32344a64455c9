/*
 * Each refund reason carries its integer code in value.
 */
package com.telvinor.android.domain.restaurant.model

/** Why money was given back, as the back end codes it. */
enum class RefundReasonType(val value: Int) {
    OUT_OF_STOCK(1)
}
