package com.telvinor.android.orderdetails

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread, and any non-Success result throws ClassCastException.
 */
private fun OrderDetailsViewModel.orderMode(): OrderMode =
    (runBlocking { getOrderMode.execute() } as Result.Success).value
