/*
 * Forwards log messages and throwables to every subscribed ITakeawayLog, and does nothing when
 * there are no subscribers. Subscribers sit in a ConcurrentLinkedQueue, so publishing can run
 * while other threads subscribe or unsubscribe. Its iteration does not throw when the queue
 * changes.
 */
package com.telvinor.android.common.logs

import android.content.Intent
import java.util.concurrent.ConcurrentLinkedQueue

object TakeawayLog {

    private val loggers = ConcurrentLinkedQueue<ITakeawayLog>()

    @JvmStatic
    fun log(message: String) {
        sendLogMessage(message)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        sendExceptions(throwable)
    }

    @JvmStatic
    fun log(
        message: String,
        intent: Intent
    ) {
        // Builds one line from the intent's flags, action, package and each extra written as "key
        // : value". When there are no extras, the text ends in "extras: null".
        sendLogMessage(
            message + ": " +
                ", flags: " + intent.flags +
                ", action: " + intent.action +
                ", package: " + intent.`package` +
                ", extras: " + intent.extras?.keySet()?.joinToString { key -> key + " : " + intent.extras?.get(key) }
        )
    }

    @JvmStatic
    fun subscribe(logTool: ITakeawayLog) {
        // A logger already in the queue by equals is skipped, so it gets each message once.
        if (loggers.contains(logTool).not()) {
            loggers.add(logTool)
        }
    }

    @JvmStatic
    fun unsubscribe(logTool: ITakeawayLog) {
        loggers.remove(logTool)
    }

    private fun sendLogMessage(msg: String = "") {
        loggers.forEach { it.onMessagePublished(msg) }
    }

    private fun sendExceptions(throwable: Throwable) {
        loggers.forEach { it.onExceptionPublished(throwable) }
    }
}
