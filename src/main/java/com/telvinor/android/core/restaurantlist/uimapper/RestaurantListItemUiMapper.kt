/*
 * Turns one restaurant list entry, plus country, language and order mode, into a list card. The
 * card carries a badge, up to three cuisines, rating texts, icon-labelled detail rows and one
 * spoken accessibility description. The single mapping method fills the detail list and a
 * StringBuilder for the description side by side. It goes through badge, name and cuisines,
 * rating, opening status, then mode-specific delivery or pickup facts and extra offers. Texts come
 * from both the injected text provider and the static TextProviderImpl lookup, and placeholders
 * such as $stars or $costs are filled by plain string replacement. The opening status, computed
 * once early, decides whether the mode-specific block runs at all.
 */
package com.telvinor.android.core.restaurantlist.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.ext.asRating
import com.telvinor.android.common.ext.asRatingString
import com.telvinor.android.common.ext.formatKilometresToString
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Holds no state besides the injected text provider, and each call starts with a fresh detail list
 * and builder, so one instance can map any number of items.
 */
class RestaurantListItemUiMapper @Inject constructor(
    private val textProvider: TextProvider
) : UiMapper<RestaurantListItemUiMapper.Parameters, RestaurantListCard.Restaurant> {

    /**
     * Builds the card in one pass; the order of the appends is the order in which the description
     * is read, and the order of the additions to details is the order of the rows.
     */
    override fun mapFromDomain(domainModel: Parameters): RestaurantListCard.Restaurant {
        // Destructuring binds by position in Parameters, not by name, so the fourth value is bound
        // as mode even though the field is orderMode.
        val (restaurantListItem, country, language, mode) = domainModel
        val details = mutableListOf<RestaurantListCard.Restaurant.Detail>()
        val contentDescription = StringBuilder()

        // Badge priority is favorite, then new, then tip, the same order as the badge chosen
        // below, so the spoken label always matches the shown badge.
        if (restaurantListItem.isFavorite) {
            contentDescription.append("${TextProviderImpl[T.restaurants.restaurant.favorite]}. ")
        } else if (restaurantListItem.isNew) {
            contentDescription.append("${TextProviderImpl[T.restaurants.restaurant.new]}. ")
        } else if (restaurantListItem.isTip) {
            contentDescription.append("${TextProviderImpl[T.restaurants.restaurant.tip]}. ")
        }

        // Names are resolved in the chosen language before trimming to CUISINE_COUNT, so a
        // restaurant with five cuisines keeps the first three, joined as e.g. "Pizza, Pasta,
        // Salads", for both the card and the spoken text.
        val cuisines = restaurantListItem.cuisinesList
            .map { it.name.get(language) }
            .take(CUISINE_COUNT)
            .joinToString(", ")

        contentDescription.append("${restaurantListItem.name}. $cuisines.")

        // Only a rating of exactly zero counts as unrated; any other value, however small, takes
        // the spoken stars and review count branch.
        if (restaurantListItem.rating == 0.0f) {
            contentDescription.append("${TextProviderImpl[T.accessibility.review.no_rating]}. ")
        } else {
            // The pattern keeps at most one decimal and drops a trailing zero, so 4.0f is spoken
            // as "4" and 4.3f as "4.3".
            val stringFormat = DecimalFormat("#.#")
            contentDescription.append(
                TextProviderImpl[T.accessibility.restaurant_list.rating].replace("\$stars", stringFormat.format(restaurantListItem.rating))
            )
            contentDescription.append(", ").append(
                TextProviderImpl[T.menu.review.total_reviews].replace("\$number", restaurantListItem.ratingCount.toString())
            )
            contentDescription.append(". ")
        }

        // Opening status depends on the mode, so the same restaurant can be open for delivery but
        // closed for pickup; this value also gates the delivery or pickup block further down.
        val openingStatus = restaurantListItem.getOpeningStatus(mode)
        when (openingStatus) {
            OpeningStatus.OPEN -> {
                // An open restaurant in pickup mode gets no clock row; only delivery shows a time.
                if (mode == OrderMode.DELIVERY) {
                    val icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK
                    // A time range wins over the single estimate: with min 20 and max 35 the $ in
                    // the minutes text becomes "20-35 " (with a trailing space), otherwise the
                    // single estimated delivery time is used the same way.
                    val string = restaurantListItem.estimatedDeliveryTimeRange?.let {
                        TextProviderImpl[T.restaurants.restaurant.minutes_abbreviation].replace("$", "${it.min}-${it.max} ")
                    } ?: TextProviderImpl[T.restaurants.restaurant.minutes_abbreviation]
                        .replace("$", "${restaurantListItem.estimatedDeliveryTime} ")
                    details += RestaurantListCard.Restaurant.Detail(icon, string)
                }
            }

            OpeningStatus.PREORDER -> {
                // Opening times are parsed as HH:mm:ss and shown as HH:mm, so "17:30:00" becomes
                // "17:30"; both formatters use Locale.ENGLISH instead of the device default.
                val formatter = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                val formatterTimeonly = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                // A null, blank or unparseable opening time all end as null, which selects the
                // generic preorder text instead of the timed one.
                val openingTime = restaurantListItem.getOpeningTime(mode)
                    ?.takeIf { it.isNotBlank() }
                    ?.run {
                        try {
                            formatterTimeonly.format(formatter.parseObject(restaurantListItem.getOpeningTime(mode)))
                        } catch (e: ParseException) {
                            null
                        }
                    }

                if (openingTime == null) {
                    val icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK
                    val string = TextProviderImpl[T.restaurants.restaurant.preorder]
                    details += RestaurantListCard.Restaurant.Detail(icon, string)
                    contentDescription.append("${TextProviderImpl[T.accessibility.restaurant_list.order_ahead_unknown]}. ")
                } else {
                    val icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK
                    // The same HH:mm value fills $time in both the visible row and the spoken
                    // text, so they always name the same time.
                    val string = TextProviderImpl[T.restaurants.restaurant.preorder_time].replace("\$time", openingTime)
                    details += RestaurantListCard.Restaurant.Detail(icon, string)
                    contentDescription.append("${TextProviderImpl[T.accessibility.restaurant_list.order_ahead].replace("\$time", openingTime)}. ")
                }
            }

            // Closed entries get a clock row in red text and foreground; pickup uses the pickup
            // wording and every other mode the delivery wording.
            OpeningStatus.CLOSED -> {
                val icon = RestaurantListCard.Restaurant.Detail.Icon.CLOCK
                val string = if (mode == OrderMode.PICKUP) {
                    textProvider[T.restaurants.general.closed_for_pickup]
                } else {
                    textProvider[T.restaurants.general.closed_for_delivery]
                }
                details += RestaurantListCard.Restaurant.Detail(icon, string, color = RestaurantListCard.Restaurant.Detail.Color.RED, colorForeground = RestaurantListCard.Restaurant.Detail.Color.RED)
                contentDescription.append("${if (mode == OrderMode.PICKUP) textProvider[T.restaurants.general.closed_for_pickup] else textProvider[T.restaurants.general.closed_for_delivery]}. ")
            }

            else -> {
                // nothing to do
            }
        }

        // These strings are built before the closed check so the delivery branch can use them for
        // both the row and the description; the label puts the minimumDeliveryCostFrom amount,
        // formatted for country and language, into $costs.
        val minimumDeliveryCostsString = restaurantListItem.minimumDeliveryCosts.asCurrencyString(country, language)
        val freeDeliveryString = TextProviderImpl[T.restaurants.restaurant_card.free_single_word]
        val freeDeliveryLabelString = TextProviderImpl[T.restaurants.restaurant_card.free_delivery_label]
            .replace("\$costs", restaurantListItem.minimumDeliveryCostFrom.asCurrencyString(country, language))

        // there's no delivery/pickup info if restaurant is closed
        if (openingStatus != OpeningStatus.CLOSED) {
            // Only DELIVERY and PICKUP add rows here; DELIVERY_AND_PICKUP throws an
            // IllegalStateException through error, so callers must pass a single mode.
            when (mode) {
                OrderMode.DELIVERY -> {
                    // compareTo is used instead of equals so a zero of any scale, such as 0.00,
                    // still counts as free; then the bike row shows the free word in green,
                    // otherwise the formatted cost with no color.
                    details += RestaurantListCard.Restaurant.Detail(
                        icon = RestaurantListCard.Restaurant.Detail.Icon.BIKE,
                        text = if (restaurantListItem.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0) freeDeliveryString else minimumDeliveryCostsString,
                        color = if (restaurantListItem.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0) RestaurantListCard.Restaurant.Detail.Color.GREEN else null,
                        colorForeground = if (restaurantListItem.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0) RestaurantListCard.Restaurant.Detail.Color.GREEN else null
                    )
                    // Spoken delivery time uses the same preference as the clock row: the range if
                    // present, otherwise the average estimate.
                    if (restaurantListItem.estimatedDeliveryTimeRange != null) {
                        contentDescription.append(
                            TextProviderImpl[T.accessibility.restaurant_list.eta_range]
                                .replace("\$min", restaurantListItem.estimatedDeliveryTimeRange?.min.toString())
                                .replace("\$max", restaurantListItem.estimatedDeliveryTimeRange?.max.toString())
                        ).append(". ")
                    } else {
                        contentDescription.append(
                            TextProviderImpl[T.accessibility.restaurant_list.average_delivery_time]
                                .replace("\$minutes", restaurantListItem.estimatedDeliveryTime.toString())
                        ).append(". ")
                    }
                    contentDescription.append(", ").append(
                        TextProviderImpl[T.accessibility.restaurant_list.delivery_costs]
                            .replace("\$costs", if (restaurantListItem.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0) freeDeliveryString else minimumDeliveryCostsString)
                    )
                    // The free-delivery threshold is only spoken when it is above zero, e.g. a
                    // threshold of 15 is read out through the label formatted above.
                    if (restaurantListItem.minimumDeliveryCostFrom.compareTo(BigDecimal.ZERO) > 0) {
                        contentDescription.append(", ").append(freeDeliveryLabelString)
                    }
                    contentDescription.append(". ")
                    // The minimum order row and its spoken text appear only for an amount above
                    // zero; zero or negative adds nothing.
                    if (restaurantListItem.minimumOrderCosts.compareTo(BigDecimal.ZERO) > 0) {
                        val minimumOrderAmountCostsString = restaurantListItem.minimumOrderCosts.asCurrencyString(country, language)
                        details += RestaurantListCard.Restaurant.Detail(RestaurantListCard.Restaurant.Detail.Icon.BAG, textProvider[T.menu.header.minimum_costs] + " " + minimumOrderAmountCostsString)
                        contentDescription.append(", ").append(textProvider[T.accessibility.restaurant_list.minimum_order_amount].replace("\$costs", minimumOrderAmountCostsString))
                        contentDescription.append(". ")
                    }
                }

                OrderMode.PICKUP -> {
                    val distance = restaurantListItem.distance
                    // In pickup mode the distance row is always added, but the spoken distance is
                    // skipped when distance is zero or less.
                    val text = formatKilometresToString(distance, language.iso)
                    details += RestaurantListCard.Restaurant.Detail(RestaurantListCard.Restaurant.Detail.Icon.ARROW, text)

                    if (distance > 0) {
                        contentDescription.append("$text. ")
                    }

                    // The marker row is added even when formatting returns null, as an empty
                    // string, while the spoken address needs a non-blank result.
                    val address = AddressFormatterImpl()(
                        street = restaurantListItem.address.street,
                        housenumber = restaurantListItem.address.houseNumber,
                        city = restaurantListItem.address.city,
                        countryCode = country.isoCode
                    )

                    details += RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.MARKER,
                        address ?: ""
                    )

                    if (!address.isNullOrBlank()) {
                        contentDescription.append("${textProvider[T.accessibility.checkout.address_button]}, $address. ")
                    }
                }

                OrderMode.DELIVERY_AND_PICKUP -> error("delivery type should not be DELIVERY_AND_PICKUP")
                else -> {
                    // nothing to add
                }
            }

            // other details
            if (restaurantListItem.hasDiscounts) {
                // Discounts only add spoken text here; the visible flag is hasDiscounts on the
                // card, which is also false for closed restaurants.
                contentDescription.append("${textProvider[T.menu.menu_2.offer_badge]}. ")
            }

            // The promoted row is added for any mode, as long as the restaurant is not closed.
            if (restaurantListItem.isPromoted) {
                details += RestaurantListCard.Restaurant.Detail(RestaurantListCard.Restaurant.Detail.Icon.BOXED_ARROW, TextProviderImpl[T.restaurants.restaurant.promoted])
            }

            // The green free-delivery row needs delivery mode, a non-zero threshold and a non-zero
            // delivery cost, so a restaurant whose delivery is already free shows only the green
            // bike row.
            if (mode == OrderMode.DELIVERY &&
                restaurantListItem.minimumDeliveryCostFrom.compareTo(BigDecimal.ZERO) != 0 &&
                restaurantListItem.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) != 0
            ) {
                details += RestaurantListCard.Restaurant.Detail(
                    RestaurantListCard.Restaurant.Detail.Icon.FREE_DELIVERY,
                    freeDeliveryLabelString,
                    color = RestaurantListCard.Restaurant.Detail.Color.GREEN,
                    colorForeground = RestaurantListCard.Restaurant.Detail.Color.GREEN
                )
            }
        }
        // The badge follows the same favorite, new, tip priority as the spoken label; isClosed and
        // hasDiscounts read the opening status for the same mode, so they agree with the gating
        // above.
        return RestaurantListCard.Restaurant(
            id = restaurantListItem.id,
            name = restaurantListItem.name,
            logo = restaurantListItem.logoImageUrl,
            image = restaurantListItem.headerImageUrl,
            badge = when {
                restaurantListItem.isFavorite -> RestaurantListCard.Restaurant.Badge.FAVORITE
                restaurantListItem.isNew -> RestaurantListCard.Restaurant.Badge.NEW
                restaurantListItem.isTip -> RestaurantListCard.Restaurant.Badge.TIP
                else -> null
            },
            cuisines = cuisines,
            rating = restaurantListItem.rating.asRating(language.iso),
            ratings = restaurantListItem.ratingCount.asRatingString(language.iso),
            details = details,
            contentDescription = contentDescription.toString(),
            isClosed = restaurantListItem.getOpeningStatus(mode) == OpeningStatus.CLOSED,
            hasStampCards = restaurantListItem.hasStampCards,
            hasDiscounts = restaurantListItem.hasDiscounts && restaurantListItem.getOpeningStatus(mode) != OpeningStatus.CLOSED
        )
    }

    /**
     * Inputs for one mapping; orderMode must be a single mode because DELIVERY_AND_PICKUP throws
     * during mapping.
     */
    data class Parameters(
        val restaurantListItem: RestaurantListItem,
        val country: Country,
        val language: Language,
        val orderMode: OrderMode
    )

    companion object {
        /**
         * Caps the cuisines shown on the card and read in the description.
         */
        const val CUISINE_COUNT = 3
        const val THOUSAND = 1000.0
    }
}
