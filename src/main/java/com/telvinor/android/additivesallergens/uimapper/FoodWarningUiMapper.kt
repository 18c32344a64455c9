/*
 * Builds the two strings of a FoodWarningUiModel from a product's FoodInformation plus the order
 * mode, country, language and additive codes: a visible warning message and an accessibility
 * content description. mapFromDomain creates two StringBuilders and passes both to each helper in
 * a fixed order: caffeine, then alcohol, then deposit, then the per-unit amount, the delivery
 * price and the pickup price. Each helper fetches a template from TextProvider and replaces one
 * dollar-prefixed placeholder. It then hands the builder, a condition and the text to
 * appendFoodWarningInfo, so the two outputs are built in matching order. The per-unit entries are
 * only reached when a measure unit is set.
 */
package com.telvinor.android.additivesallergens.uimapper

import com.telvinor.android.appendFoodWarningInfo
import com.telvinor.android.additivesallergens.uimodel.FoodWarningUiModel
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.asCurrencyString
import com.telvinor.android.repositories.extensions.toAccessibilityString
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.menu.model.products.FoodInformation
import com.telvinor.android.repositories.menu.model.products.MeasureUnit
import com.telvinor.android.repositories.enums.OrderMode
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Holds only the TextProvider and keeps no state between calls, because each mapFromDomain call
 * makes fresh builders.
 */
class FoodWarningUiMapper @Inject constructor(
    private val textProvider: TextProvider
) : UiMapper<FoodWarningUiMapper.Parameters, FoodWarningUiModel> {

    companion object {
        /**
         * Multiplier for showing a kilogram amount in grams, e.g. 0.25 kg becomes 0.25 * 1000 =
         * 250.0.
         */
        const val KG_TO_GRAMS = 1000
    }

    /**
     * A null field is skipped entirely, while a present field still goes through
     * appendFoodWarningInfo with a positivity condition. The order of text in the result follows
     * the order of the let blocks below, so reordering them changes the shown message.
     */
    override fun mapFromDomain(domainModel: Parameters): FoodWarningUiModel {
        // Both builders are mutated by every helper and read once at the end; the var references
        // are never reassigned.
        var infoWarningMessage = StringBuilder()
        var infoWarningContentDescription = StringBuilder()

        // The additive codes are passed along only here, where they choose the caffeine template.
        domainModel.foodInformation.caffeine?.let {
            addCaffeine(infoWarningMessage, infoWarningContentDescription, it, domainModel.additives)
        }
        domainModel.foodInformation.alcoholPerVolume?.let {
            addAlcoholPerVolume(infoWarningMessage, infoWarningContentDescription, it)
        }
        domainModel.foodInformation.depositAmount?.let {
            addDepositAmount(
                infoWarningMessage,
                infoWarningContentDescription,
                it,
                domainModel.country,
                domainModel.language
            )
        }
        // A null unit skips the unit amount and both per-unit prices even when those fields are
        // set, since each of those texts depends on whether the unit is kilograms or litres.
        domainModel.foodInformation.unit?.let {
            mapFoodInformation(
                it,
                domainModel.foodInformation,
                domainModel.orderMode,
                infoWarningMessage,
                infoWarningContentDescription,
                domainModel.country,
                domainModel.language
            )
        }

        // A product with none of these fields set yields two empty strings.
        return FoodWarningUiModel(
            infoWarningMessage.toString(),
            infoWarningContentDescription.toString()
        )
    }

    /**
     * Appends up to three entries, each gated on its own field being non-null: the pack amount,
     * then the delivery price, then the pickup price.
     */
    private fun mapFoodInformation(
        unit: MeasureUnit,
        foodInfo: FoodInformation,
        orderMode: OrderMode,
        infoWarningMessage: StringBuilder,
        infoWarningContentDescription: StringBuilder,
        country: Country,
        language: Language
    ) {
        foodInfo.unitAmount?.let { unitAmount ->
            val unitAmountText = getUnitAmountText(unit, unitAmount)
            val unitAmountContentDescription = getUnitAmountContentDescription(unit, unitAmount)
            // The text is built before the condition is checked, so the template lookup happens
            // even for a zero or negative amount.
            appendFoodWarningInfo(infoWarningMessage, unitAmount > 0, unitAmountText)
            appendFoodWarningInfo(infoWarningContentDescription, unitAmount > 0, unitAmountContentDescription)
        }
        foodInfo.deliveryPricePerUnit?.let { deliveryPricePerUnit ->
            val deliveryPriceText = getDeliveryPriceText(unit, deliveryPricePerUnit, country, language)
            val deliveryPriceContentDescription = getDeliveryPriceContentDescription(unit, deliveryPricePerUnit, country, language)
            // The delivery price condition is true only when orderMode is DELIVERY and the price
            // is above zero; for any other mode it is false.
            appendFoodWarningInfo(
                infoWarningMessage,
                orderMode == OrderMode.DELIVERY && deliveryPricePerUnit > BigDecimal.ZERO,
                deliveryPriceText
            )
            appendFoodWarningInfo(
                infoWarningContentDescription,
                orderMode == OrderMode.DELIVERY && deliveryPricePerUnit > BigDecimal.ZERO,
                deliveryPriceContentDescription
            )
        }
        foodInfo.pickupPricePerUnit?.let { pickupPricePerUnit ->
            val pickupPriceText = getPickupPriceText(unit, pickupPricePerUnit, country, language)
            val pickupPriceContentDescription = getPickupPriceContentDescription(unit, pickupPricePerUnit, country, language)
            // Pickup and dine-in orders share the pickup price and its templates.
            appendFoodWarningInfo(
                infoWarningMessage,
                orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && pickupPricePerUnit > BigDecimal.ZERO,
                pickupPriceText
            )
            appendFoodWarningInfo(
                infoWarningContentDescription,
                orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) && pickupPricePerUnit > BigDecimal.ZERO,
                pickupPriceContentDescription
            )
        }
    }

    /**
     * Each unit uses its own template and placeholder name: kilograms replace $PickupPrice, while
     * litres replace $PricePerLitre. A template edit must keep the matching token, or the raw
     * placeholder stays in the text.
     */
    private fun getPickupPriceText(
        unit: MeasureUnit,
        pickupPrice: BigDecimal,
        country: Country,
        language: Language
    ): String = when (unit) {
        // This when has no else branch, so it must cover every MeasureUnit value; adding a unit
        // means adding a branch to each of these helpers.
        MeasureUnit.KILOGRAM -> {
            textProvider
                .get(T.menu.info.price_per_kg_pickup)
                .replace("\$PickupPrice", asCurrencyString(pickupPrice, country, language))
        }
        MeasureUnit.LITER -> {
            textProvider
                .get(T.menu.info.aa_price_per_litre_pickup)
                .replace("\$PricePerLitre", asCurrencyString(pickupPrice, country, language))
        }
    }

    /**
     * Uses the accessibility templates and passes the currency string through
     * toAccessibilityString, keeping the same placeholder names as getPickupPriceText.
     */
    private fun getPickupPriceContentDescription(
        unit: MeasureUnit,
        pickupPrice: BigDecimal,
        country: Country,
        language: Language
    ): String = when (unit) {
        MeasureUnit.KILOGRAM -> {
            textProvider
                .get(T.accessibility.menu.info_aa_price_per_kg_pickup)
                .replace("\$PickupPrice", asCurrencyString(pickupPrice, country, language).toAccessibilityString())
        }
        MeasureUnit.LITER -> {
            textProvider
                .get(T.accessibility.menu.info_aa_price_per_litre_pickup)
                .replace("\$PricePerLitre", asCurrencyString(pickupPrice, country, language).toAccessibilityString())
        }
    }

    /**
     * Kilogram delivery replaces $PriceDelivery, while the litre branch replaces $PricePerLitre.
     */
    private fun getDeliveryPriceText(
        unit: MeasureUnit,
        deliveryPrice: BigDecimal,
        country: Country,
        language: Language
    ): String = when (unit) {
        MeasureUnit.KILOGRAM -> {
            textProvider
                .get(T.menu.info.price_per_kg_delivery)
                .replace("\$PriceDelivery", asCurrencyString(deliveryPrice, country, language))
        }
        MeasureUnit.LITER -> {
            textProvider
                .get(T.menu.info.aa_price_per_litre)
                .replace("\$PricePerLitre", asCurrencyString(deliveryPrice, country, language))
        }
    }

    /**
     * Accessibility counterpart of getDeliveryPriceText with the same placeholders, where the
     * currency string also goes through toAccessibilityString.
     */
    private fun getDeliveryPriceContentDescription(
        unit: MeasureUnit,
        deliveryPrice: BigDecimal,
        country: Country,
        language: Language
    ): String = when (unit) {
        MeasureUnit.KILOGRAM -> {
            textProvider
                .get(T.accessibility.menu.info_aa_price_per_kg_delivery)
                .replace("\$PriceDelivery", asCurrencyString(deliveryPrice, country, language).toAccessibilityString())
        }
        MeasureUnit.LITER -> {
            textProvider
                .get(T.accessibility.menu.info_aa_price_per_litre)
                .replace("\$PricePerLitre", asCurrencyString(deliveryPrice, country, language).toAccessibilityString())
        }
    }

    /**
     * The amount is printed with Double.toString, so a kilogram amount becomes grams with a
     * decimal part: 0.25 kg gives "250.0", and 1.5 litres gives "1.5".
     */
    private fun getUnitAmountText(
        unit: MeasureUnit,
        unitAmount: Double
    ): String =
        when (unit) {
            MeasureUnit.KILOGRAM -> {
                textProvider
                    .get(T.menu.info.weight_volume_in_gram)
                    .replace("\$Weight", (unitAmount * KG_TO_GRAMS).toString())
            }
            MeasureUnit.LITER -> {
                textProvider
                    .get(T.menu.info.vol_in_litre)
                    .replace("\$Vol", unitAmount.toString())
            }
        }

    /**
     * Mirrors getUnitAmountText with the accessibility templates; unlike the prices, these numbers
     * are not passed through toAccessibilityString.
     */
    private fun getUnitAmountContentDescription(
        unit: MeasureUnit,
        unitAmount: Double
    ): String =
        when (unit) {
            MeasureUnit.KILOGRAM -> {
                textProvider
                    .get(T.accessibility.menu.info_aa_weight_volume_in_gram)
                    .replace("\$Weight", (unitAmount * KG_TO_GRAMS).toString())
            }
            MeasureUnit.LITER -> {
                textProvider
                    .get(T.accessibility.menu.info_aa_vol_in_litre)
                    .replace("\$Vol", unitAmount.toString())
            }
        }

    /**
     * A deposit of zero or less gets a false condition. The amount is formatted with country and
     * language, and the accessibility copy also goes through toAccessibilityString.
     */
    private fun addDepositAmount(
        infoWarningMessage: StringBuilder,
        infoWarningContentDescription: StringBuilder,
        depositAmount: BigDecimal,
        country: Country,
        language: Language
    ) {
        appendFoodWarningInfo(
            infoWarningMessage,
            depositAmount > BigDecimal.ZERO,
            textProvider.get(T.menu.info.aa_deposit).replace("\$DepositCost", asCurrencyString(depositAmount, country, language))
        )
        appendFoodWarningInfo(
            infoWarningContentDescription,
            depositAmount > BigDecimal.ZERO,
            textProvider.get(T.accessibility.menu.info_aa_deposit).replace("\$DepositCost", asCurrencyString(depositAmount, country, language).toAccessibilityString())
        )
    }

    /**
     * The percentage is inserted with Double.toString, so 4.5 gives "4.5" and 5 gives "5.0".
     */
    private fun addAlcoholPerVolume(
        infoWarningMessage: StringBuilder,
        infoWarningContentDescription: StringBuilder,
        alcoholPerVolume: Double
    ) {
        appendFoodWarningInfo(
            infoWarningMessage,
            alcoholPerVolume > 0,
            textProvider.get(T.menu.info.aa_alcohol).replace("\$Percentage", alcoholPerVolume.toString())
        )
        appendFoodWarningInfo(
            infoWarningContentDescription,
            alcoholPerVolume > 0,
            textProvider.get(T.accessibility.menu.info_aa_alcohol).replace("\$Percentage", alcoholPerVolume.toString())
        )
    }

    /**
     * Only the visible message picks between two caffeine templates; the content description
     * always uses one template. A null additives list compares false through the safe calls, so it
     * selects the basic text.
     */
    private fun addCaffeine(
        infoWarningMessage: StringBuilder,
        infoWarningContentDescription: StringBuilder,
        caffeine: Double,
        foodAdditives: List<String>?
    ) {
        appendFoodWarningInfo(
            infoWarningMessage,
            caffeine > 0,
            // These additive codes select the full caffeine text instead of the basic one
            (if (foodAdditives?.contains("new_10_1") == true || foodAdditives?.contains("new_10_2") == true)
                textProvider.get(T.menu.info.aa_caffeine)
            else
                textProvider.get(T.menu.info.aa_caffeine_basic)).replace("\$Caffeine", caffeine.toString())
        )
        appendFoodWarningInfo(
            infoWarningContentDescription,
            caffeine > 0,
            textProvider.get(T.accessibility.menu.info_aa_caffeine).replace("\$Caffeine", caffeine.toString())
        )
    }

    /**
     * Input bundle for mapFromDomain; additives may be null and is read only when choosing the
     * caffeine template.
     */
    data class Parameters(
        val foodInformation: FoodInformation,
        val orderMode: OrderMode,
        val country: Country,
        val language: Language,
        val additives: List<String>?
    )
}
