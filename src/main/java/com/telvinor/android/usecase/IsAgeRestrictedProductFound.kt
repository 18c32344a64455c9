/*
 * Decides whether any product in a list carries an age-restriction rule at a given restaurant.
 * execute fetches the menu rules for the current country's ISO code and the restaurant id, then
 * passes each product to isProductAgeRestricted. That helper merges the rules for the product's
 * selected size with the rules for each of its selected choices.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.menurules.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.ProductRuleDomainModel
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.repository.menurules.MenuRulesRepository
import com.telvinor.android.repository.menurules.MenuRulesRequestParameters
import com.telvinor.android.util.Result
import javax.inject.Inject

class IsAgeRestrictedProductFound @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository
) : ResultUseCase<IsAgeRestrictedProductFound.Parameters, Boolean>() {

    data class Parameters(val restaurantId: String, val products: List<Product>)

    override suspend fun execute(params: Parameters): Result<Boolean> {
        return try {

            val menuRulesParams = MenuRulesRequestParameters(
                countryRepository.getCurrentCountry().isoCode,
                params.restaurantId
            )

            val allMenuRules = menuRulesRepository.getMenuRules(
                menuRulesParams,
                CachePolicy(CachePolicy.Type.ALWAYS)
            )

            // any stops at the first restricted product, and an empty list gives false without
            // calling the helper.
            val foundRestrictedProduct = params.products.any { product ->
                isProductAgeRestricted(allMenuRules, product)
            }

            Result.Success(foundRestrictedProduct)
        } catch (e: RequestError) {
            // A RequestError still yields Success: a non-empty list counts as restricted and an
            // empty one does not, so one product gives true. Other exceptions are not caught here.
            Result.Success(params.products.isNotEmpty())
        }
    }

    private fun isProductAgeRestricted(
        allMenuRules: MenuRulesDomainModel,
        product: Product
    ): Boolean {
        // A null selectedChoices becomes an empty id list, so only the size rules are checked.
        val selectedChoicesIds = product.selectedChoices?.map {
            it.choiceID
        } ?: emptyList()

        val additionRules = ArrayList<ProductRuleDomainModel>()
        // Choice ids missing from additionRules add nothing, and a repeated id adds its rules
        // twice without changing the outcome.
        selectedChoicesIds.forEach { choiceId ->
            allMenuRules.additionRules[choiceId]?.also { rules ->
                additionRules.addAll(rules)
            }
        }

        val productRules = allMenuRules.productRules[product.selectedSize.sizeid].orEmpty()

        val fullRuleList = productRules + additionRules
        // Size rules [] plus one choice carrying an age rule gives true.
        return fullRuleList.filterIsInstance<ProductAgeRestrictionDomainModel>().isNotEmpty()
    }
}
