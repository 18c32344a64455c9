/*
 * Lists the states of a tip payment's card; the tip view model sets PENDING, SUCCESS, CANCELLED
 * and FAILED.
 */
package com.telvinor.android.ui.widget

/** Where a tip's payment stands, as PostTipView shows it. */
enum class CardState {
    PENDING, SUCCESS, CANCELLED, FAILED, TIMEOUT, ERROR_NO_RETRY
}
