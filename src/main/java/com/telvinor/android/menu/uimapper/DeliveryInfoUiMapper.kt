/*
 * Builds the optional delivery-info model for a menu from delivery details, fees, order mode,
 * country and language. mapFromDomain picks one of three outcomes: a delivery model (when delivery
 * details exist or the country code is "FR"), a pickup model in "FR" that carries only the service
 * fee, or null. Cost ranges become label/text pairs through getDeliveryCostLabel and
 * getDeliveryCostText, which fill localized templates from textProvider with asCurrencyString
 * amounts. The service fee is formatted by FeeUiMapper.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.ext.asCurrencyString
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.domain.deliveryarea.model.DeliveryDetails
import com.telvinor.android.domain.fee.FeeType
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.domain.restaurant.model.Fee
import com.telvinor.android.menu.uimodel.DeliveryInfoUiModel
import java.math.BigDecimal
import javax.inject.Inject

class DeliveryInfoUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val feeUiMapper: FeeUiMapper
) :
    UiMapper<DeliveryInfoUiMapper.Parameters, DeliveryInfoUiModel?> {

    override fun mapFromDomain(domainModel: Parameters): DeliveryInfoUiModel? {
        // In "FR" a delivery model is built even with null deliveryDetails; the minimum, flat cost
        // and ranges are then all null, and only the service fee can be set.
        return if (domainModel.orderMode == OrderMode.DELIVERY && (domainModel.deliveryDetails != null || domainModel.country.isoCode == "FR")) {
            val minimumOrderValue = domainModel.deliveryDetails?.minimumOrderValue?.let {
                it.asCurrencyString(domainModel.country, domainModel.language)
            }

            // singleOrNull yields null for an empty list or for more than one range, so a flat
            // cost is considered only when exactly one range exists.
            val flatDeliveryFeeCostRange = domainModel.deliveryDetails?.deliveryCostRanges?.singleOrNull()
            // The single range counts as flat only when getDeliveryCostLabel gives it no label.
            // For example, min 0, max 0 and cost 0 give the "free" text as the flat cost.
            val flatDeliveryCost = if (flatDeliveryFeeCostRange != null &&
                getDeliveryCostLabel(
                    flatDeliveryFeeCostRange.minimumOrderValue,
                    flatDeliveryFeeCostRange.maximumOrderValue,
                    domainModel.country,
                    domainModel.language
                ) == null
            ) {
                getDeliveryCostText(flatDeliveryFeeCostRange.deliveryCost, domainModel.country, domainModel.language)
            } else null

            // Every range is mapped, including a flat one, so a single unlabelled range also
            // appears here with a null label.
            val deliveryCostRanges =
                domainModel.deliveryDetails?.deliveryCostRanges?.map {
                    Pair(
                        getDeliveryCostLabel(
                            it.minimumOrderValue,
                            it.maximumOrderValue,
                            domainModel.country,
                            domainModel.language
                        ),
                        getDeliveryCostText(it.deliveryCost, domainModel.country, domainModel.language)
                    )
                }

            // firstOrNull takes the first SERVICE_FEE in the set's iteration order; no fee leaves
            // the fee text null.
            val fee = domainModel.fees.firstOrNull { it.type == FeeType.SERVICE_FEE }
            val deliveryFees = fee?.let {
                feeUiMapper.mapFromDomain(
                    FeeUiMapper.Parameters(
                        it.value,
                        domainModel.country,
                        domainModel.language
                    )
                )
            }

            DeliveryInfoUiModel(minimumOrderValue, flatDeliveryCost, deliveryCostRanges, deliveryFees)
        } else if (domainModel.orderMode == OrderMode.PICKUP && domainModel.country.isoCode == "FR") {
            val fee = domainModel.fees.firstOrNull { it.type == FeeType.SERVICE_FEE }
            val pickupFees = fee?.let {
                feeUiMapper.mapFromDomain(
                    FeeUiMapper.Parameters(
                        it.value,
                        domainModel.country,
                        domainModel.language
                    )
                )
            }
            DeliveryInfoUiModel(null, null, null, pickupFees)
        } else {
            // Any other order mode, or pickup outside "FR", produces no model.
            null
        }
    }

    /**
     * The label is chosen from which bounds are zero. Min 0 and max 10 fills $costs in "delivery
     * until" with 10. Min 10 and max 20 fills $min and $max. Min 20 and max 0 fills $amount in
     * "above amount". Both zero, or a negative bound, returns null.
     */
    private fun getDeliveryCostLabel(
        minimumOrderValue: BigDecimal,
        maximumOrderValue: BigDecimal,
        country: Country,
        language: Language
    ) =
        when {
            // compareTo is used instead of equals, so 0 and 0.00 both count as zero regardless of
            // scale.
            minimumOrderValue.compareTo(BigDecimal.ZERO) == 0 && maximumOrderValue.compareTo(BigDecimal.ZERO) > 0 ->
                textProvider.get(T.basket.basket_2.delivery_until).replace("\$costs", maximumOrderValue.asCurrencyString(country, language))
            minimumOrderValue.compareTo(BigDecimal.ZERO) > 0 && maximumOrderValue.compareTo(BigDecimal.ZERO) > 0 ->
                textProvider.get(T.basket.basket_2.delivery_between).replace("\$min", minimumOrderValue.asCurrencyString(country, language))
                    .replace("\$max", maximumOrderValue.asCurrencyString(country, language))
            minimumOrderValue.compareTo(BigDecimal.ZERO) > 0 && maximumOrderValue.compareTo(BigDecimal.ZERO) == 0 ->
                textProvider.get(T.menu.info.above_amount).replace("\$amount", minimumOrderValue.asCurrencyString(country, language))
            else -> null
        }

    /**
     * A zero cost at any scale shows the localized "free" text; any other value is formatted as
     * currency.
     */
    private fun getDeliveryCostText(deliveryCost: BigDecimal, country: Country, language: Language) =
        if (deliveryCost.compareTo(BigDecimal.ZERO) == 0) {
            textProvider.get(T.basket.basket_2.free)
        } else {
            deliveryCost.asCurrencyString(country, language)
        }

    data class Parameters(
        val deliveryDetails: DeliveryDetails?,
        val fees: Set<Fee>,
        val orderMode: OrderMode,
        val country: Country,
        val language: Language
    )
}
