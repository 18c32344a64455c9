/*
 * Times are compared in minutes since midnight on the given calendar. getOpeningStatus() checks
 * the current minute against each window of the mode and falls back to getOpeningTime() to tell
 * PREORDER from CLOSED; isAvailable() is true only for OPEN.
 */
package com.telvinor.android.repositories.time

import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import java.io.Serializable
import java.util.Calendar

/**
 * When something can be ordered: per order mode, the day's time windows as "HH:mm" pairs. A window
 * that ends at or before its start runs past midnight ("00:00"-"24:00" is the whole day). No
 * windows given for a mode means no restriction; an empty list means never.
 */
data class Availability(
    private val delivery: List<List<String>>? = null,
    private val pickup: List<List<String>>? = null
) : Serializable {

    private fun windows(orderMode: OrderMode) = if (orderMode == OrderMode.DELIVERY) delivery else pickup

    fun getTimes(calendar: Calendar, orderMode: OrderMode = OrderMode.DELIVERY): List<TimeWindow> =
        windows(orderMode).orEmpty().map { TimeWindow(TimeUtils.getTimeOnly(it[0]), TimeUtils.getTimeOnly(it[1])) }

    /**
     * OPEN within a window, PREORDER before a window that starts later today, else CLOSED.
     */
    fun getOpeningStatus(calendar: Calendar, orderMode: OrderMode = OrderMode.DELIVERY): OpeningStatus {
        if (windows(orderMode) == null) return OpeningStatus.OPEN
        val now = minutes(calendar)
        val times = getTimes(calendar, orderMode)
        return when {
            times.any { isWithin(now, minutes(it.startTime), minutes(it.endTime)) } -> OpeningStatus.OPEN
            // PREORDER needs a window that starts strictly after the current minute; one that
            // starts this very minute was already matched as OPEN.
            getOpeningTime(calendar, orderMode) != null -> OpeningStatus.PREORDER
            else -> OpeningStatus.CLOSED
        }
    }

    fun isAvailable(calendar: Calendar, orderMode: OrderMode) = getOpeningStatus(calendar, orderMode) == OpeningStatus.OPEN

    /** The start of the next window later today, on the calendar's date. */
    fun getOpeningTime(calendar: Calendar, orderMode: OrderMode): Calendar? =
        getTimes(calendar, orderMode).map { it.startTime }.filter { minutes(it) > minutes(calendar) }
            .minByOrNull { minutes(it) }?.let { TimeUtils.timeToToday(it, calendar) }

    /**
     * For 10:00-14:00 (600 to 840), 13:59 is in and 14:00 is out; 22:00-02:00 (1320 to 120) wraps,
     * so 23:30 (1410) and 01:00 (60) are in. Equal start and end also wrap and cover all 1440
     * minutes.
     */
    private fun isWithin(now: Int, start: Int, end: Int) = if (end > start) now in start until end else now >= start || now < end

    /**
     * Seconds are ignored, so 13:59:59 counts as minute 839.
     */
    private fun minutes(calendar: Calendar) = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
}
