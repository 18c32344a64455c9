/*
 * Success is judged only by whether an error is present, so a response with neither body nor error
 * still counts as successful.
 */
package com.telvinor.android.repositories.service

/**
 * A back-end answer: the parsed body when the call succeeded, else the error.
 */
data class RequestResponse<out T>(
    val successBody: T? = null,
    val requestError: RequestError? = null
) {
    val isSuccessful: Boolean
        get() = requestError == null
}
