/*
 * Fetches a restaurant's menu rules for the current country through the repository with a REFRESH
 * cache policy. It wraps the value in Success and turns a thrown RequestError into an Error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.menurules.MenuRulesDomainModel
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.repository.menurules.MenuRulesRepository
import com.telvinor.android.repository.menurules.MenuRulesRequestParameters
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The rules of a restaurant's products, fetched again from the back end. */
class GetMenuRules @Inject constructor(
    private val menuRulesRepository: MenuRulesRepository,
    private val countryRepository: CountryRepository
) : ResultUseCase<GetMenuRules.Parameters, MenuRulesDomainModel>() {

    /**
     * Only RequestError is caught; any other exception passes up to the caller.
     */
    override suspend fun execute(params: Parameters): Result<MenuRulesDomainModel> = try {
        Result.Success(
            menuRulesRepository.getMenuRules(
                MenuRulesRequestParameters(countryRepository.currentCountry.isoCode, params.restaurantId),
                CachePolicy(CachePolicy.Type.REFRESH)
            )
        )
    } catch (error: RequestError) {
        // A null message becomes an empty string, and the error itself is kept as the cause.
        Result.Error(error.message.orEmpty(), error)
    }

    data class Parameters(val restaurantId: String)
}
