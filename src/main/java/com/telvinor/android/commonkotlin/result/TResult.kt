/*
 * A two-case result type with helper constructors and a map that transforms successes only.
 */
package com.telvinor.android.commonkotlin.result

/**
 * The outcome of a use case with a typed error.
 */
sealed class TResult<out V, out E> {
    /**
     * Nothing as the error type, with out variance, lets a Success stand wherever any TResult with
     * value V is expected; Error works the same way for values.
     */
    data class Success<out V>(val value: V) : TResult<V, Nothing>()
    data class Error<out E>(val error: E) : TResult<Nothing, E>()
}

/** The value of a [TResult.Success], or null for an error. */
fun <V> TResult<V, *>.getSuccessValueOrNull(): V? = (this as? TResult.Success)?.value

fun <V> success(value: V): TResult<V, Nothing> = TResult.Success(value)

fun <E> error(error: E): TResult<Nothing, E> = TResult.Error(error)

/** The success value changed by [transform]; an error stays as it is. */
inline fun <V, R, E> TResult<V, E>.map(transform: (V) -> R): TResult<R, E> = when (this) {
    is TResult.Success -> TResult.Success(transform(value))
    is TResult.Error -> this
}
