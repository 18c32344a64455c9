/*
 * Turns the position of the last visible list item into a whole-number percentage of the
 * restaurant count and picks the matching ScrollDepth bucket. Anything outside the four ranges,
 * such as 10 or 120, gives INVALID.
 */
package com.telvinor.android.core.restaurantlist

import javax.inject.Inject
import kotlin.ranges.ClosedFloatingPointRange

class AnalyticsListScrollDepthMapper @Inject constructor() {

    fun mapToDomain(lastVisibleItem: Int, restaurantCount: Int): ScrollDepth {
        val scrolledPercentage = getScrolledPercentage(
            lastVisibleItem,
            restaurantCount
        )
        return when {
            ScrollDepth.FIRST.range.contains(scrolledPercentage) -> ScrollDepth.FIRST
            ScrollDepth.SECOND.range.contains(scrolledPercentage) -> ScrollDepth.SECOND
            ScrollDepth.THIRD.range.contains(scrolledPercentage) -> ScrollDepth.THIRD
            ScrollDepth.FORTH.range.contains(scrolledPercentage) -> ScrollDepth.FORTH
            else -> ScrollDepth.INVALID
        }
    }

    /**
     * Integer division truncates before the float conversion: item 37 of 80 gives 3700 / 80 = 46,
     * so 46f lands in FIRST. A count of zero throws ArithmeticException.
     */
    private fun getScrolledPercentage(
        lastVisibleItem: Int,
        restaurantCount: Int
    ) = (lastVisibleItem * 100 / restaurantCount).toFloat()

    /**
     * fired is a var on enum constants, so each depth has one flag shared by the whole process.
     */
    enum class ScrollDepth(
        val percentage: Int,
        val range: ClosedFloatingPointRange<Float>,
        var fired: Boolean = false
    ) {
        FIRST(25, 25f..49f),
        SECOND(50, 50f..74f),
        THIRD(75, 75f..99f),
        FORTH(100, 100f..100f),
        INVALID(0, 0f..0f)
    }
}
