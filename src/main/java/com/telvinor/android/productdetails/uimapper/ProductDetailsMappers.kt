/*
 * Small mappers that turn domain results into text and rows for the product details view model.
 * They build the add button's label, the outcome of an add to basket, a grocery product's
 * information sections and the product's warning lines. Each keeps no state and reads its texts
 * from TextProvider, filling placeholders such as $price, $product, $restaurant and $email by
 * plain string replacement.
 */
package com.telvinor.android.productdetails.uimapper

import com.telvinor.android.additivesallergens.AdditivesAllergensTranslatedText
import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.additivesallergens.AdditivesAllergens
import com.telvinor.android.domain.config.model.PartnerType
import com.telvinor.android.menu.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.productdetails.uimodel.AddProductToBasketResultUiModel
import com.telvinor.android.productdetails.uimodel.GroceryDetailsListItemUiModel
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.util.CompletableResult
import java.math.BigDecimal
import javax.inject.Inject

/** The add button's text: what the chosen quantity with its additions costs. */
class ProductDetailsCtaTextUiMapper @Inject constructor() {
    /**
     * The total is formatted as money for the country and language before it replaces $price.
     */
    fun map(price: BigDecimal, country: Country, language: Language) =
        TextProvider.get("menu", "product_details", "add_for").replace("\$price", price.asCurrencyString(country, language))
}

/** What to show after adding: done, consent needed first, or why it failed. */
class AddProductToBasketResultUiMapper @Inject constructor(private val consentRequiredUiMapper: ConsentRequiredUiMapper) {
    fun map(result: CompletableResult, product: CartProduct, quantity: Int): AddProductToBasketResultUiModel = when {
        result is CompletableResult.Completed -> AddProductToBasketResultUiModel.Success(
            TextProvider.get("accessibility", "menu", "added_to_cart_single").replace("\$product", product.name).replace("\$value", "")
        )
        // Only a ConsentRequired error leads to the consent prompt, which carries its rule, the
        // product and the quantity. Every other error falls through to the generic dialog.
        result is CompletableResult.Error && result.error is AddProductToBasket.ConsentRequired -> AddProductToBasketResultUiModel.ConsentRequired(
            consentRequiredUiMapper.mapToUiModel(result.error.rule, product, quantity)
        )
        else -> AddProductToBasketResultUiModel.ErrorDialog(
            TextProvider.get("menu", "product_details", "add_failed_title"),
            TextProvider.get("menu", "product_details", "add_failed_message"),
            TextProvider.get("menu", "product_details", "ok")
        )
    }
}

/**
 * What a grocery product's details tell about it: its description, its allergens (verified or
 * not) and whom to ask. Restaurants' products show none of these.
 */
class GroceryItemDetailsUiModelMapper @Inject constructor() {
    fun map(productSize: ProductSize, additivesAllergens: AdditivesAllergens?, partnerType: PartnerType, restaurantName: String, country: Country): List<GroceryDetailsListItemUiModel> {
        // Only grocery partners get sections. Any other partner type gets an empty list, with no
        // disclaimer.
        if (partnerType != PartnerType.GROCERY) return emptyList()
        val sections = mutableListOf<GroceryDetailsListItemUiModel>()
        productSize.description?.let { sections += GroceryDetailsListItemUiModel.InfoSection(TextProvider.get("menu", "product_details", "description"), it) }
        // A missing or empty allergen list adds no section. Otherwise the translated names are
        // joined with ", " (two allergens give one line with a comma between them), and the
        // verified flag chooses the row type.
        additivesAllergens?.allergens?.takeIf { it.isNotEmpty() }?.let { allergens ->
            val title = TextProvider.get("menu", "info", "aa_header_allergens")
            val text = allergens.joinToString { AdditivesAllergensTranslatedText(it).text }
            sections += if (additivesAllergens.allergensVerified) {
                GroceryDetailsListItemUiModel.VerifiedInfoSection(title, text)
            } else {
                GroceryDetailsListItemUiModel.InfoSection(title, text)
            }
        }
        // The order is always description, then allergens, then disclaimer. The disclaimer comes
        // last and carries the support address on its own, so its row can act on a tap.
        sections += GroceryDetailsListItemUiModel.Disclaimer(
            TextProvider.get("menu", "product_details", "disclaimer").replace("\$restaurant", restaurantName).replace("\$email", country.customerSupportEmail),
            country.customerSupportEmail
        )
        return sections
    }
}

/** The food warnings of a size, a line each. */
class ProductWarningUiMapper @Inject constructor(private val foodWarningUiMapper: FoodWarningUiMapper) {
    fun map(productSize: ProductSize, orderMode: OrderMode, country: Country, language: Language): List<String> =
        productSize.foodInformation?.let {
            foodWarningUiMapper.mapFromDomain(
                FoodWarningUiMapper.Parameters(it, orderMode, country, language, productSize.additivesAllergens?.additives)
            ).warning.split(", ").filter { line -> line.isNotEmpty() }
        }.orEmpty()
}
