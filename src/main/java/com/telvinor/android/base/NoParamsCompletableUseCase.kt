/*
 * A suspending use case without parameters that gives only a CompletableResult.
 */
package com.telvinor.android.base

import com.telvinor.android.util.CompletableResult

abstract class NoParamsCompletableUseCase {
    abstract suspend fun execute(): CompletableResult
}
