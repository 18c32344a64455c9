/*
 * Builds a ProductDetailsUiModel of display-ready strings and flags from a product, its chosen
 * size, its discounts and the restaurant context. mapFromDomain reads the Parameters bundle, hands
 * parts of it to private helpers and pulls localized text from TextProvider. Partner type steers
 * two helpers: grocery partners always get the image and a real stock check, while other partners
 * need the feature toggle for images and always count as in stock.
 */
package com.telvinor.android.productdetails.uimapper

import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.asCurrencyString
import com.telvinor.android.commonkotlin.mapper.UiMapper
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.config.model.PartnerType
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.menurules.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.ProductAgeRestrictionDomainModel
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.productdetails.uimodel.ProductDetailsUiModel
import javax.inject.Inject

class ProductDetailsUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val featureToggleRepository: FeatureToggleRepository
) : UiMapper<ProductDetailsUiMapper.Parameters, ProductDetailsUiModel> {

    override fun mapFromDomain(domainModel: Parameters): ProductDetailsUiModel {
        val image = getImagePath(
            domainModel.restaurantPartnerType,
            featureToggleRepository.isImageOnProductDetailsPageEnabled(),
            domainModel.productSize.imagePath
        )
        val name = domainModel.productGroup.name
        val description = domainModel.productSize.description
        // The price is taken for the given order mode and then formatted for the country and
        // language.
        val price = domainModel.productSize.getPrice(domainModel.orderMode).asCurrencyString(domainModel.country, domainModel.language)
        val discounts = checkDiscounts(domainModel.discounts)
        val inStock = checkInStock(domainModel.restaurantPartnerType, domainModel.productGroup)
        // This text is resolved on every call, even when inStock is true.
        val outOfStock = textProvider.get(T.groceries.Item_detail_sheet.out_of_stock_button)
        val ageRestriction = checkAgeRestriction(domainModel.productSize, domainModel.menuRules)
        return ProductDetailsUiModel(
            productImageUrl = image,
            productName = name,
            productDescription = description,
            productPrice = price,
            productDiscounts = discounts,
            inStock = inStock,
            outOfStockTitle = outOfStock,
            ageRestriction = ageRestriction
        )
    }

    private fun getImagePath(restaurantPartnerType: PartnerType, featureFlag: Boolean, imagePath: String?): String? {
        val image = when {
            imagePath == null -> null
            // A null path gives null; grocery partners always get the path and other partners get
            // it only with the toggle on, e.g. a non-grocery partner with the flag off gets null.
            restaurantPartnerType == PartnerType.GROCERY || featureFlag -> imagePath
            else -> null
        }
        return image
    }

    /**
     * Every discount gets the same localized offer-badge label plus its own description, and an
     * empty list maps to an empty list.
     */
    private fun checkDiscounts(discounts: List<DiscountAbstract>) = discounts.map {
        ProductDetailsUiModel.Discount(
            label = textProvider.get(T.menu.menu_2.offer_badge),
            description = it.description
        )
    }

    private fun checkInStock(
        restaurantPartnerType: PartnerType,
        productGroup: ProductGroup
    ) = when {
        // A grocery item needs both an available group and an in-stock default size; other partner
        // types always count as in stock.
        restaurantPartnerType == PartnerType.GROCERY -> productGroup.isAvailable && productGroup.defaultSize.inStock
        else -> true
    }

    private fun checkAgeRestriction(productSize: ProductSize, menuRules: MenuRulesDomainModel?): String? {
        // Rules are keyed by size id; a null menuRules or a missing entry yields an empty set and
        // a null result.
        val rules = menuRules?.productRules?.get(productSize.id) ?: emptySet()
        val ageRules = rules.filterIsInstance<ProductAgeRestrictionDomainModel>()
        val max = ageRules.map {
            it.age
        }.maxOrNull()
        // The highest age wins, e.g. rules of 16 and 18 give "18+"; with no age rules maxOrNull is
        // null and so is the result.
        return max?.let { "${it}+" }
    }

    data class Parameters(
        val productGroup: ProductGroup,
        val productSize: ProductSize,
        val discounts: List<DiscountAbstract>,
        val orderMode: OrderMode,
        val country: Country,
        val language: Language,
        val restaurantPartnerType: PartnerType,
        val menuRules: MenuRulesDomainModel?
    )
}
