/*
 * Turns the addition groups of a product size into one flat list of rows: a header for each group,
 * followed by a row for each of its additions. Each header's subtitle comes from the group's
 * limits. Each addition row carries its price for the order mode, its food warning text and
 * whether its id is among the chosen ids of its group. The view model calls this again after every
 * change of selection or quantity, so the rows always match the current choices.
 */
package com.telvinor.android.productdetails.uimapper

import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.productdetails.uimodel.ProductDetailsListItemUiModel
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.ProductSize
import javax.inject.Inject

/**
 * The side dishes of a size, each under its name and rule, with its additions, their prices and
 * food warnings, and which are chosen.
 */
class AdditionsUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val foodWarningUiMapper: FoodWarningUiMapper
) {

    fun mapFromDomain(parameters: Parameters): List<ProductDetailsListItemUiModel> =
        parameters.menu.getAdditionGroups(parameters.productSize.id).flatMap { group ->
            val rule = if (group.minChoices > 0) {
                TextProvider.get("menu", "product_details", "required")
            } else {
                TextProvider.get("menu", "product_details", "choose_up_to").replace("\$max", group.maxChoices.toString())
            }
            listOf(ProductDetailsListItemUiModel.Header(group.name, rule)) +
                group.additionIds.mapNotNull { parameters.menu.getAddition(it) }.map { addition ->
                    ProductDetailsListItemUiModel.Addition(
                        id = addition.id,
                        groupId = group.id,
                        title = addition.name,
                        price = "+" + addition.getPrice(parameters.orderMode).asCurrencyString(parameters.country, parameters.language),
                        nutritionFacts = addition.foodInformation?.nutritionFacts,
                        warning = addition.foodInformation?.let {
                            foodWarningUiMapper.mapFromDomain(
                                FoodWarningUiMapper.Parameters(it, parameters.orderMode, parameters.country, parameters.language, addition.additivesAllergens?.additives)
                            ).warning
                        }.orEmpty(),
                        isSelected = addition.id in parameters.selectedAdditionIds[group.id].orEmpty()
                    )
                }
        }

    data class Parameters(
        val menu: Menu,
        val productSize: ProductSize,
        val selectedAdditionIds: Map<String, List<String>>,
        val orderMode: OrderMode,
        val country: Country,
        val language: Language
    )
}
