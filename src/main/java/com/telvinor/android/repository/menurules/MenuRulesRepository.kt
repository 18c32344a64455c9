/*
 * Declares a suspending menu rules fetch whose caching behaviour the caller chooses through
 * CachePolicy.
 */
package com.telvinor.android.repository.menurules

import com.telvinor.android.domain.menurules.MenuRulesDomainModel
import com.telvinor.android.repository.CachePolicy

interface MenuRulesRepository {
    suspend fun getMenuRules(parameters: MenuRulesRequestParameters, cachePolicy: CachePolicy): MenuRulesDomainModel
}
