/*
 * Models one restaurant and derives its ordering rules from its availability, delivery areas and
 * address. Opening status is always computed for a given server time: getOpeningStatusByServerTime
 * refreshes both the delivery and pickup status fields, so isOpen, isClosed, isPreorder and
 * getPossibleOrderTimes all change those fields as a side effect. getPossibleOrderTimes rounds the
 * server time up to a quarter hour, adds preparation minutes and steps through each still-running
 * window to build HH:mm choices. Delivery details are cached per location, and distance uses the
 * haversine formula in kilometres.
 */
package com.telvinor.android.repositories.restaurant.model

import com.telvinor.android.domain.config.model.PartnerType
import com.telvinor.android.domain.config.model.PolygonStatus
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.deliveryarea.DeliveryArea
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.restaurant.RestaurantModel
import com.telvinor.android.repositories.time.Availability
import com.telvinor.android.repositories.time.TimeUtils
import com.telvinor.android.repositories.time.TimeWindow
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Suppress("TooManyFunctions")
data class Restaurant(
    val id: String,
    val orderMode: OrderMode,
    val name: String,
    val franchise: String?,
    val restaurantInfo: String,
    val rating: Int,
    val ratingCount: Int,
    val address: Address,
    val logoImageUrl: String,
    val headerImageUrl: String,
    val deliveryAreas: List<DeliveryArea>,
    val availability: Availability,
    val paymentMethods: LinkedHashMap<Int, PaymentMethodAbstract>,
    val allowsTipping: Boolean,
    val polygonStatus: PolygonStatus,
    val distance: Double,
    val hasFoodTracker: Boolean,
    val isOnline: Boolean,
    val tipDistributionPolicy: TipDistributionPolicy,
    val isProductNoteEnabled: Boolean,
    val smileyRatingId: String,
    val contactPhoneNumber: String? = null,
    val partnerType: PartnerType = PartnerType.RESTAURANT,
) : Serializable, RestaurantModel {
    /**
     * Halves the rating into stars, so a rating of 7 gives 3.5.
     */
    val ratingStars: Float = rating / 2f
    /**
     * Null until updateOpeningStatus or an online getOpeningStatusByServerTime call sets it; only
     * this class can write it.
     */
    override var deliveryOpeningStatus: OpeningStatus? = null
        private set
    override var pickupOpeningStatus: OpeningStatus? = null
        private set
    /**
     * Declared in the body, so a data-class copy() starts with an empty cache and the cache is
     * left out of equals and hashCode.
     */
    private val deliveryDetailsCache: MutableMap<SelectedLocation, DeliveryDetails> = mutableMapOf()

    fun updateOpeningStatus(deliveryOpeningStatus: OpeningStatus, pickupOpeningStatus: OpeningStatus) {
        this.deliveryOpeningStatus = deliveryOpeningStatus
        this.pickupOpeningStatus = pickupOpeningStatus
    }

    /**
     * Each availability window for the mode becomes a pair of 24-hour strings; Locale.ENGLISH
     * keeps the digits ASCII.
     */
    fun getOpeningTimes(serverTime: Calendar, orderMode: OrderMode): List<Pair<String, String>> {
        val openingTimes = mutableListOf<Pair<String, String>>()
        val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        for (openingTime in availability.getTimes(serverTime, orderMode)) {
            val startTime = sdf.format(openingTime.startTime.time)
            val endTime = sdf.format(openingTime.endTime.time)
            openingTimes.add(Pair(startTime, endTime))
        }
        return openingTimes
    }

    /**
     * Both statuses are recomputed whatever mode is requested; when offline the result is CLOSED
     * and the stored statuses keep their earlier values.
     */
    fun getOpeningStatusByServerTime(serverTime: Calendar, orderMode: OrderMode): OpeningStatus {
        if (isOnline) {
            deliveryOpeningStatus = availability.getOpeningStatus(serverTime, OrderMode.DELIVERY)
            pickupOpeningStatus = availability.getOpeningStatus(serverTime, OrderMode.PICKUP)
            return getOpeningStatus(orderMode)
        }
        return OpeningStatus.CLOSED
    }

    /**
     * Null when availability reports no opening time for this mode.
     */
    fun getPreorderOpeningTime(serverTime: Calendar, orderMode: OrderMode): String? {
        return availability.getOpeningTime(serverTime, orderMode)?.let { openingTime ->
            SimpleDateFormat("HH:mm", Locale.ENGLISH).format(openingTime.time)
        }
    }

    /**
     * Like isPreorder and isOpen, this re-evaluates the status and overwrites both stored
     * statuses.
     */
    fun isClosed(serverTime: Calendar, orderMode: OrderMode): Boolean {
        return getOpeningStatusByServerTime(serverTime, orderMode) == OpeningStatus.CLOSED
    }

    fun isPreorder(serverTime: Calendar, orderMode: OrderMode): Boolean {
        return getOpeningStatusByServerTime(serverTime, orderMode) == OpeningStatus.PREORDER
    }

    fun isOpen(serverTime: Calendar, orderMode: OrderMode) =
        getOpeningStatusByServerTime(serverTime, orderMode) == OpeningStatus.OPEN

    /**
     * Returns all the possible delivery or pickup times for the customer at the moment.
     */
    @Suppress("NestedBlockDepth")
    fun getPossibleOrderTimes(serverTime: Calendar, orderMode: OrderMode): Map<String, Long> {
        // First pass keeps only windows whose end, placed on the server's day, is still ahead of
        // the server time.
        val times = availability.getTimes(serverTime, orderMode)
        val possibleTimes = mutableListOf<TimeWindow>()
        for (time in times) {
            val timeEnd = TimeUtils.timeToToday(time.endTime, serverTime)
            // We will use `today` for the last moment so this timeEnd is tomorrow
            if (TimeUtils.isMidnight(timeEnd, serverTime)) timeEnd.add(Calendar.DATE, 1)
            // If this timeslot time end is in the future, it is a possible timeslot.
            if (serverTime < timeEnd) possibleTimes.add(time)
        }

        val prepTime = getPreparationTime(orderMode)
        // Cloned so the caller's serverTime is never shifted by the rounding below.
        val next15Slot = serverTime.clone() as Calendar
        next15Slot.set(Calendar.SECOND, 0)
        next15Slot.set(Calendar.MILLISECOND, 0)

        // We will use `today` for the last moment so this timeEnd is tomorrow
        if (TimeUtils.isMidnight(next15Slot, serverTime)) next15Slot.add(Calendar.DATE, 1)

        val minute = next15Slot.get(Calendar.MINUTE)
        // Rounds up to the quarter hour: minute 7 gives (21/15)*15 = 15, minute 0 stays 0, and
        // minute 50 gives 60, which the lenient Calendar rolls into the next hour.
        next15Slot.set(Calendar.MINUTE, ((minute + 14) / 15) * 15)
        // Only preorder should return time with preparation time included in return data.
        if (isPreorder(serverTime, orderMode)) next15Slot.add(Calendar.MINUTE, prepTime)

        val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val timeWindowTime = linkedMapOf<String, Long>()
        for (possibleTime in possibleTimes) {
            val slotBeginningTime = TimeUtils.timeToToday(possibleTime.startTime, serverTime)
            // We will use `today` for the last moment so this timeEnd is tomorrow
            if (TimeUtils.isMidnight(slotBeginningTime, serverTime)) {
                slotBeginningTime.add(Calendar.DATE, 1)
            }
            val slotEndingTime = TimeUtils.timeToToday(possibleTime.endTime, serverTime)
            // We will use `today` for the last moment so this timeEnd is tomorrow
            if (TimeUtils.isMidnight(slotEndingTime, serverTime)) {
                slotEndingTime.add(Calendar.DATE, 1)
            }
            var startingFromTime: Calendar? = null
            // The preparation minutes added here stay on next15Slot, so later windows in this loop
            // are compared against the shifted time.
            if (slotBeginningTime < next15Slot && slotEndingTime > next15Slot) {
                // The slot is already running: start from the next slot plus preparation time
                next15Slot.add(Calendar.MINUTE, prepTime)
                startingFromTime = next15Slot.clone() as Calendar
            } else if (slotBeginningTime >= next15Slot && slotEndingTime > next15Slot) {
                // Window not started yet: the first choice is its start plus preparation time,
                // e.g. delivery 18:00–21:00 at 16:07 gives 18:45, 19:00 … 20:45 when not in
                // preorder.
                startingFromTime = slotBeginningTime.clone() as Calendar
                startingFromTime.add(Calendar.MINUTE, prepTime)
            }
            if (startingFromTime != null) {
                // Steps by the margin (15 minutes for delivery, 5 for pickup or dine-in) until the
                // window end; the end itself is never offered.
                while (startingFromTime < slotEndingTime) {
                    // We don't want to show dates in the past.
                    if (startingFromTime >= next15Slot) {
                        // Keyed by HH:mm, so a label repeated by another window keeps the later
                        // window's millis.
                        timeWindowTime[sdf.format(startingFromTime.time)] = startingFromTime.timeInMillis
                    }
                    startingFromTime.add(Calendar.MINUTE, getPreparationMarginTime(orderMode))
                }
            }
        }
        // Sorting by millis puts after-midnight times after evening ones, and toMap keeps that
        // order.
        return timeWindowTime.toList().sortedBy { it.second }.toMap()
    }

    /**
     * PICKUP and DINE_IN take 15 minutes; every other mode takes 45.
     */
    private fun getPreparationTime(orderMode: OrderMode) = when (orderMode) {
        OrderMode.PICKUP, OrderMode.DINE_IN -> PREPARATION_TIME_PICKUP
        else -> PREPARATION_TIME_DELIVERY
    }

    private fun getPreparationMarginTime(orderMode: OrderMode) = when (orderMode) {
        OrderMode.PICKUP, OrderMode.DINE_IN -> ORDER_MARGIN_TIME_PICKUP
        else -> ORDER_MARGIN_TIME_DELIVERY
    }

    /**
     * Returns the delivery details for a selected location if the
     * location is within any of the restaurant delivery areas. Otherwise,
     * returns null.
     */
    fun getDeliveryDetails(selectedLocation: SelectedLocation): DeliveryDetails? {
        // The first area that returns details wins; a null result is not stored, so misses are
        // recomputed on every call.
        return deliveryDetailsCache[selectedLocation]
            ?: deliveryAreas
                .asSequence()
                .map { deliveryArea -> deliveryArea.getDeliveryDetails(selectedLocation) }
                .firstOrNull { it != null }
                ?.also { deliveryDetails -> deliveryDetailsCache[selectedLocation] = deliveryDetails }
    }

    /**
     * Looks up the id among the keys of paymentMethods.
     */
    fun hasPaymentMethod(id: Int) = paymentMethods.containsKey(id)
    /**
     * Returns 0.0 when either restaurant coordinate is missing, which cannot be told apart from a
     * user standing at the restaurant.
     */
    fun getDistance(userLat: Double, userLng: Double): Double {
        val restaurantLat = address.latitude?.toDouble()
        val restaurantLong = address.longitude?.toDouble()
        if (restaurantLat == null || restaurantLong == null) return 0.0

        val dLat = Math.toRadians(restaurantLat - userLat)
        val dLong = Math.toRadians(restaurantLong - userLng)

        val a =
            sin(dLat / 2) *
            sin(dLat / 2) +
            cos(Math.toRadians(userLat)) *
            cos(Math.toRadians(restaurantLat)) *
            sin(dLong / 2) *
            sin(dLong / 2)
        // Central angle between the two points in radians, from the haversine term a.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        // Multiplies by 6371, the mean Earth radius in kilometres, so the result is in kilometres.
        return 6371 * c
    }

    /**
     * Checks if the restaurant's order modes (delivery, pickup or both) support the given
     * order mode.
     */
    fun isOrderModeSupported(orderMode: OrderMode): Boolean {
        // A restaurant set to DELIVERY_AND_PICKUP accepts any requested mode; otherwise the modes
        // must match exactly.
        return this.orderMode == OrderMode.DELIVERY_AND_PICKUP || this.orderMode == orderMode
    }

    /**
     * Clears the cache for the restaurant.
     */
    fun clearCache() {
        // The next getDeliveryDetails call for each location then asks the delivery areas again.
        deliveryDetailsCache.clear()
    }

    /**
     * Formats the address as street and house number, optionally followed by postcode and city.
     */
    fun getFormattedAddress(includePostcodeAndCity: Boolean): String {
        // Street "Main St", number "5", postcode "1000" and city "Town" with the flag set give
        // "Main St 5, 1000 Town".
        var formattedAddress = ""
        if (!address.street.isNullOrEmpty()) {
            formattedAddress += address.street
        }
        address.houseNumber?.let {
            if (formattedAddress.isNotEmpty() && it.isNotEmpty()) formattedAddress += " "
            formattedAddress += it
        }
        // Postcode and city are appended only when street or house number produced text and a
        // postcode exists; a city without a postcode is dropped.
        if (includePostcodeAndCity && formattedAddress.isNotEmpty() && !address.postcode.isNullOrEmpty()) {
            formattedAddress += ", ${address.postcode}"
            if (formattedAddress.isNotEmpty()) {
                address.city?.let {
                    formattedAddress += " $it"
                }
            }
        }
        return formattedAddress
    }

    companion object {
        /**
         * All four timing values are minutes used with Calendar.MINUTE.
         */
        private const val PREPARATION_TIME_DELIVERY = 45
        private const val PREPARATION_TIME_PICKUP = 15
        private const val ORDER_MARGIN_TIME_DELIVERY = 15
        private const val ORDER_MARGIN_TIME_PICKUP = 5
        /**
         * Fixed serialization id used by Java serialization of this Serializable class.
         */
        private const val serialVersionUID = -1L
    }
}
