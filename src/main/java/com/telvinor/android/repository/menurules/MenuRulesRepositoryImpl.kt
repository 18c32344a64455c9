/*
 * Fetches a restaurant's product rules from the back end and keeps each result in memory under its
 * request parameters. A call first looks in the cache, but only the ALWAYS policy may answer from
 * it. Every other policy fetches again and overwrites the entry. Fetching runs on the IO
 * dispatcher, and the response becomes a domain model or throws.
 */
package com.telvinor.android.repository.menurules

import com.telvinor.android.domain.menurules.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.ProductAgeRestrictionDomainModel
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.repositories.service.BackendClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The rules of a restaurant's products from the back end, kept in memory by their parameters.
 * The back end's rules are age restrictions; a failed call throws its RequestError.
 */
class MenuRulesRepositoryImpl @Inject constructor(private val backendClient: BackendClient) : MenuRulesRepository {

    /**
     * Keyed by the parameters' equals and hashCode, so two equal parameter objects share one
     * entry; held only for the life of this instance.
     */
    private val cache = mutableMapOf<MenuRulesRequestParameters, MenuRulesDomainModel>()

    override suspend fun getMenuRules(parameters: MenuRulesRequestParameters, cachePolicy: CachePolicy): MenuRulesDomainModel {
        // Any other cache policy skips the stored value even when one exists.
        cache[parameters]?.takeIf { cachePolicy.type == CachePolicy.Type.ALWAYS }?.let { return it }
        val response = withContext(Dispatchers.IO) {
            backendClient.get<Rules>(
                "menurules",
                mapOf("country" to parameters.countryIsoCode, "restaurant" to parameters.restaurantId),
                Rules::class.java
            )
        }
        // A response without a body throws its request error, and the cache is left as it was.
        val rules = response.successBody ?: throw response.requestError!!
        // Stored only after a successful call, replacing any earlier rules for the same
        // parameters.
        return MenuRulesDomainModel(rules.productRules, rules.additionRules, rules.dependencies).also { cache[parameters] = it }
    }

    /**
     * The response body's shape; each map defaults to empty when it is built without that map.
     */
    private class Rules(
        val productRules: Map<String, Set<ProductAgeRestrictionDomainModel>> = emptyMap(),
        val additionRules: Map<String, Set<ProductAgeRestrictionDomainModel>> = emptyMap(),
        val dependencies: Map<String, Set<String>> = emptyMap()
    )
}
