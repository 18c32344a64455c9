package com.telvinor.android.repositories.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Suppress("MagicNumber", "TooManyFunctions")
class TimeUtils {

    enum class TimeStatus {
        BEFORE, BETWEEN, AFTER
    }

    companion object {

        /**
         * Calendar months are 0-based, so month 1 is February. Only HOUR_OF_DAY and MINUTE of
         * these bounds are ever read, which gives the window 00:00 to 07:00.
         */
        private val intervalStartTime: Calendar = Calendar.getInstance().apply { set(1970, 1, 1, 0, 0, 0) }

        private val intervalEndTime: Calendar = Calendar.getInstance().apply { set(1970, 1, 1, 7, 0, 0) }

        /**
         * Joins the hour, minutes, seconds and milliseconds from @param time with the date from @param currentTime
         * @return Calendar representing date with the specified time
         */
        fun timeToToday(time: Calendar, currentTime: Calendar): Calendar =
            (currentTime.clone() as Calendar).apply {
                set(HOUR_OF_DAY, time[HOUR_OF_DAY])
                set(MINUTE, time[MINUTE])
                set(SECOND, time[SECOND])
                set(MILLISECOND, time[MILLISECOND])
            }

        /**
         * Returns @param date without any specification on it's time of day
         */
        @JvmStatic
        fun getDateWithoutTime(date: Calendar): Calendar {
            // The date fields are read in the zone of date, but the result is in the default zone
            // at local midnight.
            val newDate = Calendar.getInstance()
            newDate.set(date[YEAR], date[MONTH], date[DAY_OF_MONTH], 0, 0, 0)
            newDate[MILLISECOND] = 0
            return newDate
        }

        fun getDateWithoutTime(timestamp: Long): Calendar {
            return getDateWithoutTime(getDate(timestamp))
        }

        fun getDate(timestamp: Long): Calendar {
            val newDate = Calendar.getInstance()
            newDate.timeInMillis = timestamp
            return newDate
        }

        fun getSeconds(hours: Int, minutes: Int): Int {
            // For example, 7:30 gives (7 * 60 + 30) * 60 = 27000. Seconds and milliseconds of the
            // input are ignored.
            return (hours * 60 + minutes) * 60
        }

        fun getSeconds(time: Calendar): Int {
            return getSeconds(time[HOUR_OF_DAY], time[MINUTE])
        }

        /**
         * @return Time with a fixed date (1970) and the given @param hourOfDay and @param minute,
         * seconds and milliseconds set to 0
         */
        fun getTimeOnly(hourOfDay: Int, minute: Int): Calendar {
            val date = Calendar.getInstance()
            // Month 1 is February 1970. Only the time of day is meant to be used.
            date.set(1970, 1, 1, hourOfDay, minute, 0)
            date[MILLISECOND] = 0
            return date
        }

        /**
         * Parses the time parameter in HH:mm format.
         */
        @Throws(ParseException::class)
        fun getTimeOnly(time: String): Calendar {
            // The parsed date is 1 January 1970 in the default zone. Input that does not match
            // HH:mm throws ParseException.
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale("en", "US"))
            val parsedDate = simpleDateFormat.parse(time)
            val newDate = Calendar.getInstance()
            newDate.time = parsedDate
            newDate[MILLISECOND] = 0
            return newDate
        }

        /**
         * Times between 00:00 and 07:00 are moved back by one day.
         *
         * @return Date in the given TimeZone, or the default one if none is given
         */
        fun normalizeTime(timestamp: Long, timeZone: TimeZone? = null): Calendar {
            val date = timeZone?.let { Calendar.getInstance(it) } ?: Calendar.getInstance()
            date.timeInMillis = timestamp
            val hour = date[HOUR_OF_DAY]
            // For example, 02:30 on the 5th becomes 02:30 on the 4th. Hour 07 and later are
            // unchanged.
            if (hour >= intervalStartTime[HOUR_OF_DAY] && hour < intervalEndTime[HOUR_OF_DAY]) {
                date.add(DAY_OF_MONTH, -1)
            }

            return date
        }

        fun checkTimeBetween(
            start: Calendar,
            end: Calendar,
            serverTime: Calendar
        ): TimeStatus {
            // The server time is also used as the time being checked.
            return checkTimeBetween(start, end, serverTime, serverTime)
        }

        /**
         *
         * @return - BEFORE if compareTime is before start
         *         - BETWEEN if compareTime is between start and end, both included
         *         - AFTER otherwise
         */
        @JvmStatic
        fun checkTimeBetween(
            start: Calendar,
            end: Calendar,
            compareTime: Calendar,
            serverTime: Calendar
        ): TimeStatus {
            val startTimeComparisonCopy = timeToToday(start, serverTime) //forcing 'start' to have today's date
            val endTimeComparisonCopy = timeToToday(end, serverTime) //forcing 'end' to have today's date
            val startSeconds = getSeconds(start)
            val endSeconds = getSeconds(end)
            val intervalStartSeconds = getSeconds(intervalStartTime)
            val intervalEndSeconds = getSeconds(intervalEndTime)
            // Every shift below depends on this flag, so both sides of the midnight boundary count
            // as one service day.
            val lateNight = isMidnight(compareTime, serverTime)

            /**
             * If request happens after midnight, date variables must be lowered by 1 day,
             * since they were relative to the previous day's date
             */
            if (!lateNight && startSeconds >= intervalStartSeconds && startSeconds < intervalEndSeconds) {
                // A start before 07:00 belongs after midnight of the same service day, so it moves
                // to tomorrow.
                startTimeComparisonCopy.add(DAY_OF_MONTH, 1)
            } else if (lateNight && startSeconds > intervalStartSeconds && startSeconds < intervalEndSeconds) {
                //don't change
            } else if (lateNight) {
                // After midnight, a daytime start (or one at exactly 00:00) belonged to yesterday.
                startTimeComparisonCopy.add(DAY_OF_MONTH, -1)
            }

            // Increase by 1 if not late night and end is set between 00:00 and 07:00
            // Decrease by 1 if late night and end is not set between 00:00 and 07:00
            if (!lateNight && endSeconds >= intervalStartSeconds && endSeconds < intervalEndSeconds) {
                endTimeComparisonCopy.add(DAY_OF_MONTH, 1)
            } else if (lateNight && endSeconds > intervalStartSeconds && endSeconds < intervalEndSeconds) {
                //don't change
            } else if (lateNight) {
                endTimeComparisonCopy.add(DAY_OF_MONTH, -1)
            }

            // This is checked first, so a window whose shifted end precedes its start still
            // reports BEFORE for early times.
            if (compareTime.before(startTimeComparisonCopy)) {
                return TimeStatus.BEFORE
            }

            // Both bounds are inclusive. If end precedes start, only an exact match with a bound
            // yields BETWEEN.
            if (compareTime.time > startTimeComparisonCopy.time && compareTime.time < endTimeComparisonCopy.time ||
                compareTime.time == startTimeComparisonCopy.time || compareTime.time == endTimeComparisonCopy.time
            ) {
                return TimeStatus.BETWEEN
            }

            return TimeStatus.AFTER
        }

        fun isMidnight(compareTime: Calendar, serverTime: Calendar): Boolean {
            val intervalStartSeconds = getSeconds(intervalStartTime)
            val intervalEndSeconds = getSeconds(intervalEndTime)
            val serverTimeSeconds = getSeconds(serverTime)
            val compareTimeSeconds = getSeconds(compareTime)
            // Server time must be 00:00 or later, and compare time before 07:00. For example,
            // server 01:15 and compare 03:00 give true.
            return serverTimeSeconds >= intervalStartSeconds && compareTimeSeconds < intervalEndSeconds
        }

        fun getTimeZone(isoCode: String): TimeZone {
            val tz: String = when (isoCode) {
                "AT" -> "Europe/Vienna"
                "BE" -> "Europe/Brussels"
                "DE" -> "Europe/Berlin"
                "DK" -> "Europe/Copenhagen"
                "NL" -> "Europe/Amsterdam"
                "PT" -> "Europe/Lisbon"
                "NO" -> "Europe/Oslo"
                "FR" -> "Europe/Paris"
                "PL" -> "Europe/Warsaw"
                "RO" -> "Europe/Bucharest"
                "BG" -> "Europe/Sofia"
                "LU" -> "Europe/Luxembourg"
                "CH" -> "Europe/Zurich"
                else -> {
                    println("Country code not supported")
                    // Unlisted codes fall back to the device zone instead of failing.
                    return TimeZone.getDefault()
                }
            }
            return TimeZone.getTimeZone(tz)
        }

        fun getFormattedInboxDate(date: Date): String {
            // Create Calendar instance from Date
            val responseCalendar = Calendar.getInstance()
            responseCalendar.time = date

            val currentCalendar = Calendar.getInstance()

            val pattern = when {
                // Same-day is tested before same-year, so today shows only the time.
                isSameDay(responseCalendar, currentCalendar) -> "HH:mm"
                currentCalendar[Calendar.YEAR] == responseCalendar[Calendar.YEAR] -> "dd MMM"
                else -> "dd MMM yy"
            }
            return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        }

        private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
            // ERA is included so that years with the same number in different eras are not treated
            // as the same.
            return cal1[Calendar.ERA] == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        }
    }
}
