/*
 * A suspending use case that turns parameters P into a Result of T.
 */
package com.telvinor.android.base

import com.telvinor.android.util.Result

abstract class ResultUseCase<in P, out T> {
    abstract suspend fun execute(params: P): Result<T>
}
