/*
 * Returns the dine-in maximum distance in metres, always as a success.
 */
package com.telvinor.android.core.dinein

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.optimizely.feature.DineIn
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetDineInMaxDistance @Inject constructor(
    private val featureManager: FeatureManager,
    private val configRepository: ConfigRepository,
    private val domainConstants: DomainConstants,
) : NoParamsResultUseCase<Int>() {

    override suspend fun execute(): Result.Success<Int> {
        val country = configRepository.country

        // With a country, the value comes from the DineIn feature variable for that country's ISO
        // code, and the domain fallback is passed to that lookup. Without a country, the fallback
        // is returned directly.
        return if (country != null) {
            val maxDistanceVariable = featureManager.getVariable(
                DineIn(country.isoCode),
                domainConstants.dineInMaxDistanceMetresFallback
            )
            Result.Success(maxDistanceVariable.value)
        } else {
            Result.Success(domainConstants.dineInMaxDistanceMetresFallback)
        }
    }
}
