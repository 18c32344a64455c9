/*
 * Names the back end error codes that the app handles on their own.
 */
package com.telvinor.android.repositories.enums

/** The error codes of the back end that the app tells apart. */
enum class RequestErrorType(val value: Int) {
    MENU_INVALID(422)
}
