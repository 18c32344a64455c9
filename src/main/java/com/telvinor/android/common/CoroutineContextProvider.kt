/*
 * Supplies the main and IO coroutine contexts; both are open, so a subclass can return other
 * contexts.
 */
package com.telvinor.android.common

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine contexts the view models and use cases run on.
 */
open class CoroutineContextProvider @Inject constructor() {
    open val main: CoroutineContext = Dispatchers.Main
    open val io: CoroutineContext = Dispatchers.IO
}
