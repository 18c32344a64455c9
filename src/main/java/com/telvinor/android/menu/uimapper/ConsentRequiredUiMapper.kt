/*
 * Builds the age-consent dialog model from localized menu texts, inserting the rule's age into the
 * guidance text and passing the product and quantity through unchanged.
 */
package com.telvinor.android.menu.uimapper

import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.menurules.ProductAgeRestrictionDomainModel
import com.telvinor.android.menu.uimodel.ConsentRequiredUiModel
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct

import javax.inject.Inject

class ConsentRequiredUiMapper @Inject constructor() {
    /**
     * The description joins the consent body and the guidance with a blank line between them; for
     * a rule age of 18, "{max_age_restriction_in_basket}" becomes "18+".
     */
    fun mapToUiModel(rule: ProductAgeRestrictionDomainModel, product: CartProduct, quantity: Int) = ConsentRequiredUiModel(
        title = TextProvider.get("menu", "age_verification", "consent_header"),
        description = TextProvider.get("menu", "age_verification", "consent_body") +
            "\n\n" + TextProvider.get("menu", "age_verification", "consent_body_guidance").replace("{max_age_restriction_in_basket}", "${rule.age}+"),
        cancelButtonText = TextProvider.get("menu", "age_verification", "consent_no_cta"),
        confirmButtonText = TextProvider.get("menu", "age_verification", "consent_yes_cta"),
        productToAdd = product,
        productToAddQuantity = quantity
    )
}
