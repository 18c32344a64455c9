/*
 * Builds the order-mode switch tabs for a restaurant menu from the restaurant, its menu, the
 * server time and the currently chosen order mode. mapFromDomain offers Delivery and Pickup tabs
 * only when the restaurant's mode is DELIVERY, PICKUP or DELIVERY_AND_PICKUP, the restaurant is
 * not closed for both modes, and at least one menu is valid. Otherwise it shows a single small
 * "closed" tab. Each tab helper checks open first, then preorder, then falls back to an
 * unavailable tab. All titles and texts are fetched from textProvider.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.domain.menu.model.Menu
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.domain.restaurant.model.Restaurant
import com.telvinor.android.menu.R
import com.telvinor.android.menu.uimodel.OrderModeSwitchUiModel
import com.telvinor.android.ui.widget.model.JetTabData
import com.telvinor.android.ui.widget.model.JetTabLayoutSize
import com.telvinor.android.ui.widget.model.TabOrderMode
import java.util.Calendar
import javax.inject.Inject

class OrderModeSwitchUiMapper @Inject constructor(
    private val textProvider: TextProvider
) : UiMapper<OrderModeSwitchUiMapper.Parameters, OrderModeSwitchUiModel> {

    data class Parameters(
        val restaurant: Restaurant,
        val menu: Menu,
        val serverTime: Calendar,
        val currentOrderMode: OrderMode
    )

    override fun mapFromDomain(domainModel: OrderModeSwitchUiMapper.Parameters): OrderModeSwitchUiModel = with(domainModel) {
        when (restaurant.orderMode) {
            OrderMode.DELIVERY,
            OrderMode.PICKUP,
            OrderMode.DELIVERY_AND_PICKUP -> {
                val canDeliver = menu.isValid(OrderMode.DELIVERY)
                val canPickup = menu.isValid(OrderMode.PICKUP)
                // Either condition alone collapses the switch to the closed tab: closed for both
                // modes, or neither menu valid.
                if (isRestaurantClosed(restaurant, serverTime) || areMenusNotValid(canDeliver, canPickup)) {
                    OrderModeSwitchUiModel(
                        tabSize = JetTabLayoutSize.SMALL,
                        listOf(getNotTakingOrderTabData())
                    )
                } else {
                    // The large layout always lists delivery then pickup, even when the
                    // restaurant's own mode is only one of them. A mode that is not open, not
                    // preordering, or has an invalid menu shows as UNAVAILABLE.
                    OrderModeSwitchUiModel(
                        tabSize = JetTabLayoutSize.LARGE,
                        listOf(
                            getDeliveryTabData(restaurant, serverTime, currentOrderMode, canDeliver),
                            getPickupTabData(restaurant, serverTime, currentOrderMode, canPickup)
                        )
                    )
                }
            }
            else -> {
                // Any other restaurant order mode shows only the closed tab.
                OrderModeSwitchUiModel(
                    tabSize = JetTabLayoutSize.SMALL,
                    listOf(getNotTakingOrderTabData())
                )
            }
        }
    }

    /**
     * True only when the restaurant is closed for both modes; being closed for one mode leaves the
     * tabs visible.
     */
    private fun isRestaurantClosed(restaurant: Restaurant, serverTime: Calendar) =
        with(restaurant) {
            isClosed(serverTime, OrderMode.DELIVERY) && isClosed(serverTime, OrderMode.PICKUP)
        }

    /**
     * The closed tab is never selected and has no text or icon.
     */
    private fun getNotTakingOrderTabData() = JetTabData(
        orderMode = TabOrderMode.CURRENTLY_CLOSED,
        title = textProvider.get(T.accessibility.restaurant_list.closed),
        isSelected = false
    )

    private fun getDeliveryTabData(
        restaurant: Restaurant,
        serverTime: Calendar,
        selectedOrderMode: OrderMode,
        isDeliveryMenuValid: Boolean
    ): JetTabData {
        // Open takes precedence over preorder, and both require a valid delivery menu.
        return if (restaurant.isOpen(serverTime, OrderMode.DELIVERY) && isDeliveryMenuValid) {
            JetTabData(
                orderMode = TabOrderMode.DELIVERY,
                title = textProvider.get(T.restaurants.order_type_selector.delivery),
                text = getEstimateDeliveryTimeRangeText(restaurant),
                icon = R.drawable.ic_bike_orange,
                isSelected = selectedOrderMode == OrderMode.DELIVERY,
            )
        } else if (restaurant.isPreorder(serverTime, OrderMode.DELIVERY) && isDeliveryMenuValid) {
            // A preorder tab keeps the DELIVERY mode and its selection, but its text is the
            // preorder opening time, or null if none is returned.
            JetTabData(
                orderMode = TabOrderMode.DELIVERY,
                title = textProvider.get(T.restaurants.order_type_selector.delivery),
                text = getPreorderOpeningTimeText(restaurant, serverTime, OrderMode.DELIVERY),
                icon = R.drawable.ic_bike_orange,
                isSelected = selectedOrderMode == OrderMode.DELIVERY,
            )
        } else {
            // The unavailable tab is never selected, even when DELIVERY is the current mode, so no
            // tab may show as selected.
            JetTabData(
                orderMode = TabOrderMode.UNAVAILABLE,
                title = textProvider.get(T.restaurants.order_type_selector.delivery),
                text = textProvider.get(T.restaurants.order_type_selector.unavailable).lowercase(),
                icon = R.drawable.ic_bike_orange,
                isSelected = false,
            )
        }
    }

    private fun getPickupTabData(
        restaurant: Restaurant,
        serverTime: Calendar,
        selectedOrderMode: OrderMode,
        isPickupMenuValid: Boolean
    ): JetTabData {
        // Mirrors the delivery tab: open before preorder, each gated on a valid pickup menu, with
        // fallback to an unselected unavailable tab.
        return if (restaurant.isOpen(serverTime, OrderMode.PICKUP) && isPickupMenuValid) {
            JetTabData(
                orderMode = TabOrderMode.PICKUP,
                title = textProvider.get(T.restaurants.order_type_selector.pickup),
                text = getEstimatedPickupTimeText(),
                icon = R.drawable.ic_pickup_orange,
                isSelected = selectedOrderMode == OrderMode.PICKUP,
            )
        } else if (restaurant.isPreorder(serverTime, OrderMode.PICKUP) && isPickupMenuValid) {
            JetTabData(
                orderMode = TabOrderMode.PICKUP,
                title = textProvider.get(T.restaurants.order_type_selector.pickup),
                text = getPreorderOpeningTimeText(restaurant, serverTime, OrderMode.PICKUP),
                icon = R.drawable.ic_pickup_orange,
                isSelected = selectedOrderMode == OrderMode.PICKUP,
            )
        } else {
            JetTabData(
                orderMode = TabOrderMode.UNAVAILABLE,
                title = textProvider.get(T.restaurants.order_type_selector.pickup),
                text = textProvider.get(T.restaurants.order_type_selector.unavailable).lowercase(),
                icon = R.drawable.ic_pickup_orange,
                isSelected = false,
            )
        }
    }

    /**
     * Every "$" in the minutes template is replaced with the range and a trailing space. For
     * example, min 20 and max 35 give "20-35 " in its place. Without a range, the text is null.
     */
    private fun getEstimateDeliveryTimeRangeText(restaurant: Restaurant): String? = restaurant
        .estimatedDeliveryTimeRange?.let {
            textProvider.get(T.restaurants.restaurant.minutes_abbreviation).replace("\$", "${it.min}-${it.max} ")
        }

    private fun getEstimatedPickupTimeText(): String {
        // The pickup estimate is a fixed 15 minutes, not read from the restaurant.
        val pickupTimeInMinutes = 15
        return textProvider.get(T.restaurants.restaurant.minutes_abbreviation).replace("\$", "$pickupTimeInMinutes ")
    }

    /**
     * Substitutes $time with the opening time the restaurant reports for this mode; null when it
     * reports none.
     */
    private fun getPreorderOpeningTimeText(
        restaurant: Restaurant,
        serverTime: Calendar,
        orderMode: OrderMode
    ): String? = restaurant
        .getPreorderOpeningTime(serverTime, orderMode)?.let {
            textProvider.get(T.restaurants.restaurant.preorder_time).replace("\$time", it)
        }

    /**
     * True only when both menus are invalid.
     */
    private fun areMenusNotValid(
        isDeliveryMenuValid: Boolean,
        isPickupMenuValid: Boolean
    ) = !isDeliveryMenuValid && !isPickupMenuValid
}
