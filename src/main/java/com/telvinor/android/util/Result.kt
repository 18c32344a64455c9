package com.telvinor.android.util

import com.telvinor.android.repositories.service.RequestError

/**
 * The outcome of a use case that returns a value.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Error(val message: String, val requestError: RequestError? = null) : Result<Nothing>()
}

/**
 * The value of a [Result.Success], or null for an error.
 */
fun <T> Result<T>.successValue(): T? = (this as? Result.Success)?.value
