/*
 * Adds a product to one restaurant's basket, optionally after checking the menu rules for age
 * restrictions that need the customer's consent. execute first resolves the country ISO code, then
 * calls checkMenuRules unless skipRules is set. checkMenuRules compares the product's size and
 * choice rules with the rules already triggered by the basket and returns an Error wrapping
 * ConsentRequired, or null. Only after that does execute load the basket, add the product and save
 * the basket back. So the rule check reads the basket before this call changes it.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.menurules.ProductAgeRestrictionDomainModel
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.repository.menurules.MenuRulesRepository
import com.telvinor.android.repository.menurules.MenuRulesRequestParameters
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/**
 * Adds a [Product] to the currently active basket and performs various checks prior to adding it.
 * Currently, the menu rules are queried to check for any potential restrictions. It's possible to
 * skip this by passing the skipRules parameter.
 *
 * returns CompletableResult.Completed if everything succeeds, otherwise CompletableResult.Error is returned.
 */
class AddProductToBasket @Inject constructor(
    private val basketRepository: BasketRepository,
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository
) : CompletableUseCase<AddProductToBasket.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        // With no country selected, the call ends here with an Error, before any rules are read or
        // the basket is touched.
        val countryIso = countryRepository.getCountry()?.isoCode
            ?: return CompletableResult.Error(NoCountrySelectedException())

        if (!params.skipRules) {
            // A non-null result means consent is needed and the basket is left unchanged; null
            // lets the add go ahead.
            checkMenuRules(params.restaurantId, countryIso, params.product)?.let {
                return it
            }
        }

        val basket = basketRepository.getBasket(params.restaurantId)

        // Each unit is a separate add, so quantity 3 makes three addProductToCart calls; quantity
        // 0 or less adds nothing, but the basket is still saved.
        repeat(params.quantity) {
            basket.addProductToCart(params.product)
        }

        // The basket is written back once, after all units have been added.
        basketRepository.setBasket(params.restaurantId, basket)
        return CompletableResult.Completed
    }

    data class Parameters(
        val restaurantId: String,
        val product: Product,
        val quantity: Int = 1,
        val skipRules: Boolean = false
    )

    suspend fun checkMenuRules(
        restaurantId: String,
        countryIso: String,
        product: Product
    ): CompletableResult.Error? {
        val rules = try {
            menuRulesRepository.getMenuRules(
                MenuRulesRequestParameters(countryIso, restaurantId),
                CachePolicy(
                    CachePolicy.Type.ALWAYS
                )
            )
        } catch (error: RequestError) {
            // A failed rules request does not block the add: returning null lets execute add the
            // product without any rule check.
            return null
        }

        val choiceIds = product.selectedChoices?.map { it.choiceID } ?: emptyList()
        /**
         * Choice ids with no addition rules add nothing, so a product with no selected choices has
         * only its size rules.
         */
        val choiceRules = choiceIds.flatMap { rules.additionRules.getOrElse(it) { emptySet() } }

        val size = product.selectedSize
        /**
         * A size id with no entry in productRules gives no rules rather than failing.
         */
        val sizeRules = rules.productRules.getOrElse(size.sizeid) { null } ?: emptySet()

        val allSingleRules = sizeRules + choiceRules
        val ageRestrictionRules = allSingleRules.filterIsInstance<ProductAgeRestrictionDomainModel>()

        val basket = basketRepository.getBasket(restaurantId)
        val basketSizeIds = basket.productList.map { it.selectedSize.sizeid }
        val basketChoiceIds = basket.productList.flatMap { p -> p.selectedChoices }.map { it.choiceID }

        val basketSizeRules = basketSizeIds.flatMap { rules.productRules.getOrElse(it) { emptySet() } }
        val basketChoiceRules = basketChoiceIds.flatMap { rules.additionRules.getOrElse(it) { emptySet() } }

        val allRulesForBasket = (basketSizeRules + basketChoiceRules)
        val allRulesIdsForBasket = allRulesForBasket.map { it.id }
        /**
         * An age rule whose id is already produced by an item in the basket does not ask for
         * consent again.
         */
        val ageRestrictionRulesNotInBasket = ageRestrictionRules.filter { it.id !in allRulesIdsForBasket }

        val ageRestrictionsRulesWithNoDependencies = ageRestrictionRulesNotInBasket.filter { ageRestrictionRule ->
            val dependencies = rules.dependencies[ageRestrictionRule.id]
            // A rule is dropped when any of its dependency ids is among the basket's rule ids; for
            // example, if rule A depends on B and B is in the basket, A asks for no consent.
            dependencies == null || dependencies.none { it in allRulesIdsForBasket }
        }

        /**
         * Only the first remaining rule is reported, even when several need consent; if none
         * remain, the result is null.
         */
        return ageRestrictionsRulesWithNoDependencies.firstOrNull()?.let {
            CompletableResult.Error(ConsentRequired(it))
        }
    }

    /**
     * Carries the age-restriction rule in an Error, so the caller can see which rule needs
     * consent.
     */
    data class ConsentRequired(val rule: ProductAgeRestrictionDomainModel) : Throwable()
}
