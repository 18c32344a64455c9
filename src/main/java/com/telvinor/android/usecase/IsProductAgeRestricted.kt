/*
 * Answers for one product whether its selected size or any selected choice has an age-restriction
 * rule at the given restaurant, using the menu rules fetched for the current country and
 * restaurant.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.menurules.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.ProductRuleDomainModel
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.repository.menurules.MenuRulesRepository
import com.telvinor.android.repository.menurules.MenuRulesRequestParameters
import com.telvinor.android.util.Result
import javax.inject.Inject

class IsProductAgeRestricted @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository
) : ResultUseCase<IsProductAgeRestricted.Parameters, Boolean>() {

    data class Parameters(val restaurantId: String, val product: Product)

    override suspend fun execute(params: Parameters): Result<Boolean> {
        return try {

            val menuRulesParams = MenuRulesRequestParameters(
                countryRepository.getCurrentCountry().isoCode,
                params.restaurantId
            )

            val menuRules = menuRulesRepository.getMenuRules(
                menuRulesParams,
                CachePolicy(CachePolicy.Type.ALWAYS)
            )

            // A null selectedChoices gives no ids, leaving only the size rules to decide.
            val selectedChoicesIds = params.product.selectedChoices?.map {
                it.choiceID
            } ?: emptyList()

            val additionRules = ArrayList<ProductRuleDomainModel>()
            // Ids with no entry in additionRules are skipped, and repeated ids only duplicate
            // rules.
            selectedChoicesIds.forEach { choiceId ->
                menuRules.additionRules[choiceId]?.also { rules ->
                    additionRules.addAll(rules)
                }
            }

            // This stays nullable when the size id has no rules, and orEmpty on the next line
            // turns that into an empty list.
            val productRules = menuRules.productRules[params.product.selectedSize.sizeid]
            val productAgeRestrictionList = productRules.orEmpty() + additionRules

            // The result is true once any merged rule is a ProductAgeRestrictionDomainModel,
            // whether it came from the size or from a choice.
            val hasAgeRestriction = productAgeRestrictionList.any { rule ->
                rule is ProductAgeRestrictionDomainModel
            }

            Result.Success(hasAgeRestriction)
        } catch (e: RequestError) {
            // Unlike the list check, a RequestError always counts as restricted, even when the
            // product has no choices.
            Result.Success(true)
        }
    }
}
