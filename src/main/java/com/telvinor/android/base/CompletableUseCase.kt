/*
 * A suspending use case that takes P and gives only a CompletableResult.
 */
package com.telvinor.android.base

import com.telvinor.android.util.CompletableResult

abstract class CompletableUseCase<in P> {
    abstract suspend fun execute(params: P): CompletableResult
}
