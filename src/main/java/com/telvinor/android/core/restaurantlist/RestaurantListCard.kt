/*
 * Turns restaurant list items into display rows: a sealed row type that is either a section header
 * or a restaurant card, plus the functions that build those rows. toCardList converts every item
 * with toCard, splits the cards into closed and not closed, and emits each non-empty group under
 * its own localized header. toCard fills the visible detail lines and a spoken content description
 * in one pass, branching first on the opening status and then on the order mode. All user-facing
 * text comes from TextProvider lookups whose placeholders are filled with plain string
 * replacement.
 */
package com.telvinor.android.core.restaurantlist

import com.telvinor.android.asCurrencyString
import com.telvinor.android.asDistanceString
import com.telvinor.android.asRating
import com.telvinor.android.asRatingString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One row of the restaurant list: a section header or a restaurant card.
 */
sealed class RestaurantListCard {

    /**
     * The title is stored already localized, as built by getAvailableRestaurantsTitle or
     * getClosedRestaurantsTitle.
     */
    data class SectionHeader(val title: String) : RestaurantListCard()

    /**
     * All fields hold display-ready strings; details keep the order in which toCard adds them, and
     * isClosed is what toCardList uses to split the cards into groups.
     */
    data class Restaurant(
        val id: String,
        val name: String,
        val logo: String?,
        val image: String?,
        val badge: Badge?,
        val cuisines: String,
        val rating: String,
        val ratings: String,
        val details: List<Detail>,
        val contentDescription: String,
        val isClosed: Boolean,
        val hasStampCards: Boolean = false,
        val hasDiscounts: Boolean = false
    ) : RestaurantListCard() {

        /**
         * toCard picks at most one badge, with favorite taking precedence over new and new over
         * tip.
         */
        enum class Badge { FAVORITE, NEW, TIP }

        /**
         * A null color means no special coloring; in toCard, only the closed line sets a color
         * (RED).
         */
        data class Detail(
            val icon: Icon,
            val text: String,
            val color: Color? = null,
            val colorForeground: Color? = null
        ) {
            enum class Icon { CLOCK, BIKE, BAG, ARROW, MARKER, BOXED_ARROW, FREE_DELIVERY }

            enum class Color { RED, GREEN }
        }
    }
}

// Maps the restaurants to cards, available ones first, each group under its own section header.
internal fun RestaurantList.toCardList(
    country: Country,
    language: Language,
    orderMode: OrderMode,
    selectedCuisine: String? = null
) = mutableListOf<RestaurantListCard>().apply {
    // Items are converted one by one, so the input order is kept.
    val cards = this@toCardList.map {
        it.toCard(country, language, orderMode)
    }
    // partition is stable, so each group keeps the input order; preorder cards count as available
    // because isClosed is only true for CLOSED.
    val (availableCards, closedCards) = cards.partition { !it.isClosed }

    // Headers are added only for non-empty groups, so an empty list produces an empty result.
    if (availableCards.isNotEmpty()) {
        add(
            RestaurantListCard.SectionHeader(
                getAvailableRestaurantsTitle(
                    cuisineName = selectedCuisine,
                    restaurantsCount = availableCards.size
                )
            )
        )
    }
    addAll(availableCards)

    if (closedCards.isNotEmpty()) {
        add(
            RestaurantListCard.SectionHeader(getClosedRestaurantsTitle(orderMode))
        )
    }
    addAll(closedCards)
}

/**
 * Chooses one of four texts by whether a cuisine is selected and whether the count exceeds one;
 * for example, a null cuisine with count 5 replaces every "$" with "5", while a count of 1 or 0
 * takes the single variant with no number.
 */
fun getAvailableRestaurantsTitle(cuisineName: String?, restaurantsCount: Int): String =
    if (cuisineName == null) {
        if (restaurantsCount > 1) {
            TextProvider.get("restaurants", "header", "order_from_restaurants")
                .replace("$", restaurantsCount.toString())
        } else {
            TextProvider.get("restaurants", "header", "order_from_restaurants_single")
        }
    } else {
        if (restaurantsCount > 1) {
            // The cuisine name and the count fill their own named placeholders.
            TextProvider.get("restaurants", "header", "order_cuisine_from_number_restaurants")
                .replace("\$cuisine", cuisineName)
                .replace("\$number", restaurantsCount.toString())
        } else {
            TextProvider.get("restaurants", "header", "order_cuisine_from_restaurants_single")
                .replace("\$cuisine", cuisineName)
        }
    }

/**
 * Every mode other than PICKUP, dine-in included, gets the delivery wording.
 */
fun getClosedRestaurantsTitle(orderMode: OrderMode) =
    if (orderMode == OrderMode.PICKUP) {
        TextProvider.get("restaurants", "general", "closed_for_pickup")
    } else {
        TextProvider.get("restaurants", "general", "closed_for_delivery")
    }

/**
 * The detail list and the content description are built side by side, and some sections add only
 * to one of them.
 */
fun RestaurantListItem.toCard(
    country: Country,
    language: Language,
    orderMode: OrderMode
): RestaurantListCard.Restaurant {
    val cardDetails = mutableListOf<RestaurantListCard.Restaurant.Detail>()
    val contentDescriptionBuffer = StringBuilder()

    // the content description starts with the label of the badge, if any:
    // favorite first, else new, else tip
    when {
        isFavorite -> {
            contentDescriptionBuffer
                .append(TextProvider.get("restaurants", "restaurant", "favorite"))
                .append(". ")
        }
        isNew -> {
            contentDescriptionBuffer
                .append(TextProvider.get("restaurants", "restaurant", "new"))
                .append(". ")
        }
        isTip -> {
            contentDescriptionBuffer
                .append(TextProvider.get("restaurants", "restaurant", "tip"))
                .append(". ")
        }
    }
    // The same text, capped at three cuisines, is used both in the description and in the card's
    // cuisines field.
    val subCuisinesText = getSubCuisinesText(language, maxCuisines = 3)
    contentDescriptionBuffer.append(name)
        .append(". ")
        .append(subCuisinesText)
        .append(".")

    // An exact zero rating is treated as "no rating", and in that case the review count is not
    // spoken.
    if (rating == 0.0f) {
        contentDescriptionBuffer
            .append(TextProvider.get("accessibility", "review", "no_rating"))
            .append(". ")
    } else {
        val ratingDetail = TextProvider.get("accessibility", "restaurant_list", "rating")
            .replace("\$stars", DecimalFormat("#.#").format(rating))

        contentDescriptionBuffer.append(ratingDetail)
            .append(", ")
            .append(
                TextProvider.get("menu", "review", "total_reviews")
                    .replace("\$number", ratingCount.toString())
            )
            .append(". ")
    }

    // The status is computed once for the whole when block and the check after it.
    val openingStatus = getOpeningStatus(orderMode)
    when (openingStatus) {
        OpeningStatus.OPEN -> {
            // Only delivery shows a time line when open; the spoken delivery time is added later,
            // in the delivery branch.
            if (orderMode == OrderMode.DELIVERY) {
                cardDetails.add(
                    RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                        text = TextProvider.get("restaurants", "restaurant", "minutes_abbreviation")
                            .replace("$", "$estimatedDeliveryTime ")
                    )
                )
            }
        }

        OpeningStatus.PREORDER -> {
            // Both formatters are local to this call; input "18:30:00" is shown as "18:30".
            val displayFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            val parseFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

            // the opening time may be missing, blank or unparsable
            val openingTime = getOpeningTime(orderMode).let {
                if (it.isNullOrBlank()) null else {
                    try {
                        // Text that does not match HH:mm:ss, such as "18:30", throws
                        // ParseException and leads to the unknown-time branch.
                        displayFormat.format(parseFormat.parseObject(getOpeningTime(orderMode)))
                    } catch (e: ParseException) {
                        null
                    }
                }
            }

            // With no usable time, the card shows a generic preorder line instead of a time.
            if (openingTime == null) {
                // preorder without a known time
                cardDetails.add(
                    RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                        text = TextProvider.get("restaurants", "restaurant", "preorder")
                    )
                )

                contentDescriptionBuffer
                    .append(TextProvider.get("accessibility", "restaurant_list", "order_ahead_unknown"))
                    .append(". ")
            } else {
                // preorder from the known opening time
                cardDetails.add(
                    RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                        text = TextProvider.get("restaurants", "restaurant", "preorder_time_abbrev")
                            .replace("\$time", openingTime)
                    )
                )

                contentDescriptionBuffer
                    .append(
                        TextProvider.get("accessibility", "restaurant_list", "order_ahead")
                            .replace("\$time", openingTime)
                    )
                    .append(". ")
            }
        }

        OpeningStatus.CLOSED -> {
            // The same key selects both the visible text and the accessibility text, from
            // different text groups.
            val localeKey = when (orderMode) {
                OrderMode.PICKUP -> "closed_for_pickup"
                else -> "closed_for_delivery"
            }

            cardDetails.add(
                RestaurantListCard.Restaurant.Detail(
                    icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                    text = TextProvider.get("restaurants", "general", localeKey),
                    color = RestaurantListCard.Restaurant.Detail.Color.RED
                )
            )

            contentDescriptionBuffer.append(TextProvider.get("accessibility", "general", localeKey))
                .append(". ")
        }
    }

    // Closed cards carry only the red closed line: no costs, distance, address or promotion.
    if (openingStatus != OpeningStatus.CLOSED) {
        when (orderMode) {
            OrderMode.DELIVERY -> {
                // The cost is formatted even when it is zero, because the spoken cost check below
                // reuses the string.
                val deliveryCost = minimumDeliveryCosts.asCurrencyString(country, language)
                cardDetails.add(
                    RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.BIKE,
                        text =
                        if (minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0)
                            TextProvider.get("basket", "basket", "free")
                        else deliveryCost
                    )
                )

                // The average delivery time is spoken for every open or preorder delivery card.
                contentDescriptionBuffer
                    .append(
                        TextProvider.get("accessibility", "restaurant_list", "average_delivery_time")
                            .replace("\$minutes", estimatedDeliveryTime.toString())
                    )
                    .append(". ")
                // Delivery costs are spoken only when they are positive; a free delivery adds
                // nothing here.
                if (minimumDeliveryCosts.compareTo(BigDecimal.ZERO) > 0) {
                    contentDescriptionBuffer.append(", ")
                        .append(
                            TextProvider.get("accessibility", "restaurant_list", "delivery_costs")
                                .replace("\$costs", deliveryCost)
                        )
                        .append(". ")
                }

                // The minimum order line is added and spoken only when the amount is positive.
                if (minimumOrderCosts.compareTo(BigDecimal.ZERO) > 0) {
                    val minOrderCost = minimumOrderCosts.asCurrencyString(country, language)
                    cardDetails.add(
                        RestaurantListCard.Restaurant.Detail(
                            icon = RestaurantListCard.Restaurant.Detail.Icon.BAG,
                            text = TextProvider.get("menu", "header", "minimum_costs") + " " +
                                minOrderCost
                        )
                    )

                    contentDescriptionBuffer.append(", ")
                        .append(
                            TextProvider.get("accessibility", "restaurant_list", "minimum_order_amount")
                                .replace("\$costs", minOrderCost)
                        )
                        .append(". ")
                }
            }
            // The combined mode is not a valid mode for building a card and must be resolved
            // before this call.
            OrderMode.DELIVERY_AND_PICKUP -> throw IllegalStateException("delivery type should not be DELIVERY_AND_PICKUP")
            OrderMode.PICKUP, OrderMode.DINE_IN -> {
                // Dine-in uses a distance in metres divided by 1000, so 1500 becomes 1.5; pickup
                // uses distance unchanged.
                val distance = if (orderMode == OrderMode.DINE_IN) {
                    dineInDistanceFromUserLocationMetres / 1000.0
                } else {
                    distance
                }
                val distanceString = distance.asDistanceString(language)
                cardDetails.add(
                    RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.ARROW,
                        text = distanceString
                    )
                )
                // The distance line is always shown but spoken only when the distance is positive.
                if (distance > 0) {
                    contentDescriptionBuffer
                        .append(distanceString)
                        .append(". ")
                }
                // The formatter may return null, in which case the marker line shows empty text.
                val addressString = AddressFormatterImpl().invoke(
                    street = address.street,
                    housenumber = address.houseNumber,
                    city = address.city,
                    countryCode = country.isoCode
                )
                cardDetails.add(
                    RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.MARKER,
                        text = addressString ?: ""
                    )
                )
                // The address is spoken only when it is non-null and not blank.
                if (addressString?.isNotBlank() == true) {
                    contentDescriptionBuffer
                        .append(TextProvider.get("accessibility", "checkout", "address_button"))
                        .append(", ")
                        .append(addressString)
                        .append(". ")
                }
            }
        }
        // The promoted line comes last, after the mode-specific lines.
        if (isPromoted) {
            cardDetails.add(
                RestaurantListCard.Restaurant.Detail(
                    icon = RestaurantListCard.Restaurant.Detail.Icon.BOXED_ARROW,
                    text = TextProvider.get("restaurants", "restaurant", "promoted")
                )
            )
        }
    }

    return RestaurantListCard.Restaurant(
        id = id,
        name = name,
        logo = logoImageUrl,
        image = headerImageUrl,
        badge = when {
            // Same precedence as the badge label at the start of the description.
            isFavorite -> RestaurantListCard.Restaurant.Badge.FAVORITE
            isNew -> RestaurantListCard.Restaurant.Badge.NEW
            isTip -> RestaurantListCard.Restaurant.Badge.TIP
            else -> null
        },
        cuisines = subCuisinesText,
        rating = rating.asRating(language),
        ratings = ratingCount.asRatingString(language),
        details = cardDetails,
        contentDescription = contentDescriptionBuffer.toString(),
        isClosed = getOpeningStatus(orderMode) == OpeningStatus.CLOSED
    )
}
