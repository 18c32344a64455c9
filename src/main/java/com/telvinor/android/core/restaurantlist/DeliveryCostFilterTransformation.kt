/*
 * A radio-style filter whose choices are delivery cost ranges stored as float pairs, with the
 * selected pair handed to RestaurantList.filterByDeliveryCost. withValue builds a fresh instance
 * rather than changing this one, and carries over the options, the selected flag and both counter
 * maps.
 */
package com.telvinor.android.core.restaurantlist

import com.telvinor.android.repositories.restaurant.model.RestaurantList

class DeliveryCostFilterTransformation(
    options: List<Pair<Float, Float>>,
    override var currentValue: Pair<Float, Float> = SHOW_ALL
) :
    RadioTransformation<Pair<Float, Float>>() {

    // The "show all" option is always offered, in first place
    override val options: List<Pair<Float, Float>> =
        if (!options.contains(SHOW_ALL)) listOf(SHOW_ALL, *options.toTypedArray()) else options

    override val transformation: (RestaurantList, Pair<Float, Float>) -> RestaurantList =
        { restaurantList, deliveryCost ->
            restaurantList.filterByDeliveryCost(deliveryCost)
        }

    /**
     * Passing the already expanded options is harmless, because the constructor adds SHOW_ALL only
     * when it is absent.
     */
    override fun withValue(
        value: Pair<Float, Float>,
        selected: Boolean
    ): DeliveryCostFilterTransformation =
        DeliveryCostFilterTransformation(options, value).apply {
            this.selected = selected
            // Inside apply, this is the new instance, so the qualified this@ reference is needed
            // to copy counts from the current one.
            this.counters.putAll(this@DeliveryCostFilterTransformation.counters)
            this.openRestaurantCounters.putAll(this@DeliveryCostFilterTransformation.openRestaurantCounters)
        }

    override val id: Int = 2

    override val filterType: FilterType = FilterType.DELIVERY_COST

    companion object {
        val SHOW_ALL = Pair(-1.0f, -1.0f)
    }
}
