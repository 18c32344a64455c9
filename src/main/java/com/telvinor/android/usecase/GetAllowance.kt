/*
 * Requests the allowance overview for the current user, country and client id, then maps the reply
 * to domain items. There are three outcomes: a successful reply that maps gives Success. A reply
 * that fails to map gives an Error with a fixed message. Any other reply gives an Error built from
 * the response's request error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewItems
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewMapper
import com.telvinor.android.repositories.allowance.result.AllowanceRepository
import com.telvinor.android.repositories.allowance.result.TApayAllowanceData
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetAllowance @Inject constructor(
    private val allowanceRepository: AllowanceRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepository,
    private val mapper: AllowanceOverviewMapper
) : ResultUseCase<String, AllowanceOverviewItems>() {

    override suspend fun execute(params: String): Result<AllowanceOverviewItems> {
        val allowanceParameters = AllowanceParameters(
            userRepository.getUser(),
            countryRepository.getCurrentCountry(),
            clientIdsRepository.getClientId()
        )
        // Success needs both a successful flag and a non-null body; a successful response with no
        // body takes the error branch.
        return allowanceRepository.requestAllowance(allowanceParameters).let { response ->
            if (response.isSuccessful && response.successBody != null) {
                val allowanceOverviewItems =
                    mapper.mapToDomain(response.successBody as TApayAllowanceData)
                // The mapper can return null, and that case becomes an Error rather than a
                // Success.
                if (allowanceOverviewItems != null) {
                    Result.Success(allowanceOverviewItems)
                } else {
                    // This error is raised locally, so it has no server status and uses code 0.
                    Result.Error(
                        "Cannot map data to domain",
                        RequestError(
                            0,
                            "Cannot map data to domain"
                        )
                    )
                }
            } else {
                // The message is the request error's string form, which is "null" if the response
                // carries no request error.
                Result.Error(response.requestError.toString(), response.requestError)
            }
        }
    }
}
