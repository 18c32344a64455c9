/*
 * Analytics values sent when a switch is turned on or off.
 */
package com.telvinor.android.analytics

enum class AnalyticsSwitchActionType(val value: String) {
    ON("opt-in"),
    OFF("opt-out")
}
