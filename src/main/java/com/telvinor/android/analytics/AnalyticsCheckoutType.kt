/*
 * Has a single value, V2, the only checkout type that can be reported.
 */
package com.telvinor.android.analytics

/** Which checkout an order went through, as it is reported. */
enum class AnalyticsCheckoutType {
    V2
}
