/*
 * Pairs a start and end Calendar into a value type that Java serialization can write.
 */
package com.telvinor.android.repositories.time

import java.io.Serializable
import java.util.Calendar

data class TimeWindow(val startTime: Calendar, val endTime: Calendar) : Serializable {
    companion object {
        @Suppress("MagicNumber")
        private const val serialVersionUID: Long = -1L
    }
}
