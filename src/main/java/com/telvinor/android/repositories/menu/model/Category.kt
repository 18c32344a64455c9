/*
 * Holds one menu category and derives its open state from its Availability. validate must run
 * before openingStatus is read, since that lateinit field is only set there, together with
 * isAvailable. getOpeningStatus computes the same status without storing it.
 * getOrderTimesStringForWeekDay turns the day's time windows into text.
 */
package com.telvinor.android.repositories.menu.model

import com.telvinor.android.deprecateddata.CategoryType
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.time.Availability
import com.telvinor.android.repositories.time.TimeWindow
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class Category(
    val id: String,
    val name: String,
    val description: String? = null,
    val imagePath: String? = null,
    override val productIds: List<String>,
    val availability: Availability = Availability(),
) : Serializable, CategoryType {

    var isAvailable: Boolean = false
        private set
    /**
     * Reading this before validate has run throws UninitializedPropertyAccessException.
     */
    lateinit var openingStatus: OpeningStatus

    fun getOpeningStatus(calendar: Calendar) = availability.getOpeningStatus(calendar)

    fun validate(calendar: Calendar): OpeningStatus {
        openingStatus = availability.getOpeningStatus(calendar)
        // Availability is checked for delivery mode only.
        isAvailable = availability.isAvailable(calendar, OrderMode.DELIVERY)

        return openingStatus
    }

    fun getOrderTimesStringForWeekDay(calendar: Calendar): String {
        val times = availability.getTimes(calendar)
        val stringBuilder = StringBuilder()
        val format = SimpleDateFormat("HH:mm", Locale.ENGLISH)

        // Windows are joined with a comma, so two windows give text such as 09:00-11:00,
        // 17:00-22:00. The result is an empty string when getTimes returns null or no windows.
        times?.forEach { timeWindow: TimeWindow ->
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(format.format(timeWindow.startTime.time))
                .append("-")
                .append(format.format(timeWindow.endTime.time))
        }

        return stringBuilder.toString()
    }

    companion object {
        private const val serialVersionUID: Long = -1L

        const val SEARCH_RESULT_ID = "SEARCH_RESULT_CATEGORY"
    }
}
