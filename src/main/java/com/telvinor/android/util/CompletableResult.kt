/*
 * Sealed outcome for use cases without a value: a single Completed object, or an Error holding the
 * throwable.
 */
package com.telvinor.android.util

/**
 * The outcome of a use case that returns no value.
 */
sealed class CompletableResult {
    object Completed : CompletableResult()
    data class Error(val error: Throwable) : CompletableResult()
}
