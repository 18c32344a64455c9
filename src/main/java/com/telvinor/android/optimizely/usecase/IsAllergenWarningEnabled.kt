/*
 * Reports whether the allergen warning is on; FeatureManager.get returns the default, so callers
 * always get Success(true).
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.optimizely.feature.AllergenWarning
import com.telvinor.android.optimizely.feature.FeatureManager
import javax.inject.Inject

class IsAllergenWarningEnabled @Inject constructor(private val featureManager: FeatureManager) {

    suspend fun execute(): TResult<Boolean, Nothing> = TResult.Success(featureManager.get(AllergenWarning()).value)
}
