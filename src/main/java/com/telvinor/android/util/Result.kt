/*
 * A sealed result for use cases that return a value: Success holds the value, and Error holds an
 * optional message and RequestError. Helpers read the success value from this type and from
 * TResult.
 */
package com.telvinor.android.util

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.repositories.service.RequestError

/**
 * The outcome of a use case that returns a value.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    /**
     * Error extends Result<Nothing>, so with the out variance one Error fits any Result<T>.
     */
    data class Error(val message: String?, val cause: RequestError? = null) : Result<Nothing>()

    /** The value of a [Success], or null for an error. */
    fun successValue(): T? = (this as? Success)?.value
}

/**
 * The value of a [TResult.Success], or null for an error.
 */
fun <V> TResult<V, *>.successValue(): V? = getSuccessValueOrNull()
