package com.telvinor.android.commonkotlin.result

/**
 * The outcome of a use case with a typed error.
 */
sealed class TResult<out V, out E> {
    data class Success<out V>(val value: V) : TResult<V, Nothing>()
    data class Error<out E>(val error: E) : TResult<Nothing, E>()

    fun getSuccessValueOrNull(): V? = (this as? Success)?.value
}

fun <V> success(value: V): TResult<V, Nothing> = TResult.Success(value)

fun <E> error(error: E): TResult<Nothing, E> = TResult.Error(error)
