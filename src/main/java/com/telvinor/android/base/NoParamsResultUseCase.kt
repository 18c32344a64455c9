/*
 * A suspending use case without parameters that gives a Result of T.
 */
package com.telvinor.android.base

import com.telvinor.android.util.Result

abstract class NoParamsResultUseCase<out T> {
    abstract suspend fun execute(): Result<T>
}
