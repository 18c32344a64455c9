/*
 * Checks that TimeUtils.checkTimeBetween treats a window from 22:00 to 02:00 as crossing midnight,
 * so 00:00:30 on the same calendar date counts as BETWEEN.
 */
package com.telvinor.android.repositories.time

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeUtilsTest {

    private fun at(hour: Int, minute: Int, second: Int = 0) = Calendar.getInstance().apply {
        set(2026, Calendar.DECEMBER, 16, hour, minute, second)
        set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun aWindowOverMidnightHoldsTheFirstMinuteAfterMidnight() {
        assertEquals(TimeUtils.TimeStatus.BETWEEN, TimeUtils.checkTimeBetween(at(22, 0), at(2, 0), at(0, 0, 30)))
    }
}
