/*
 * Contract for a log sink that receives each published message and exception.
 */
package com.telvinor.android.common.logs

/**
 * A log tool that TakeawayLog hands each message and exception to.
 */
interface ITakeawayLog {
    fun onMessagePublished(message: String)
    fun onExceptionPublished(throwable: Throwable)
}
