/*
 * Reports whether time-restricted dine-in product handling is on: an error when no country is
 * configured, false outside dine-in mode, and otherwise the country's DineInProductHandling
 * feature value.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.DineInProductHandling
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result

import javax.inject.Inject

class GetHandlingTimeRestrictedDineInProductsEnabled @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager,
    private val getOrderMode: GetOrderMode
) : NoParamsResultUseCase() {

    override suspend fun execute(): Result<*> {
        // A missing country returns early, before the order mode is read.
        val country = configRepository.country ?: return Result.Error("Country is null")
        val orderMode = (getOrderMode.execute() as Result.Success<*>).value
        val isDineInOption = orderMode == OrderMode.DINE_IN
        // Any other order mode, null included, gives Success(false) without asking the feature
        // manager.
        return if (isDineInOption) {
            // The feature is scoped by the country's ISO code.
            Result.Success(featureManager.get(DineInProductHandling(country.isoCode)).value)
        } else {
            Result.Success(false)
        }
    }
}
