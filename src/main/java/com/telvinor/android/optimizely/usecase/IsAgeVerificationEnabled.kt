/*
 * Reports whether age verification is on; because FeatureManager.get returns the feature's
 * default, this is always Success(true) with the code shown.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.optimizely.feature.AgeVerification
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.util.Result
import javax.inject.Inject

class IsAgeVerificationEnabled @Inject constructor(private val featureManager: FeatureManager) : NoParamsResultUseCase<Boolean>() {

    override suspend fun execute(): Result<Boolean> = Result.Success(featureManager.get(AgeVerification()).value)
}
