/*
 * Looks up the promotions for the configured country from a feature variable keyed by that
 * country's ISO code. It returns an error result when no country is set or when the variable
 * equals the empty default model, and a success holding the model otherwise.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.Promotions
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetPromotions @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<PromotionsDomainModel>() {

    override suspend fun execute(): Result<PromotionsDomainModel> {
        // A missing country returns early, before the feature manager is queried.
        val country = configRepository.country ?: return Result.Error("Error loading country")

        // A value equal to the default model means no promotions were configured
        val promotionsDomainModel: PromotionsDomainModel? = featureManager.getVariable(
            Promotions(country.isoCode),
            PromotionsDomainModel()
        ).value.let {
            if (it == PromotionsDomainModel()) null else it
        }

        // A null model from the default check becomes the same promotions error, so callers cannot
        // tell "none configured" apart from other failures.
        return promotionsDomainModel?.let { Result.Success(it) } ?: Result.Error("Error loading promotions")
    }
}
