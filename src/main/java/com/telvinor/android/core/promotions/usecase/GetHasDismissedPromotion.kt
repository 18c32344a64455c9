/*
 * Asks the dismissed-promotions repository whether the promotion with the given content ID was
 * dismissed, and wraps the answer in a success result.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetHasDismissedPromotion @Inject constructor(
    private val dismissedPromotionsRepository: DismissedPromotionsRepository
) : ResultUseCase<GetHasDismissedPromotion.Parameters, Boolean>() {

    override suspend fun execute(params: Parameters): Result<Boolean> {
        return Result.Success(dismissedPromotionsRepository.getPromotionDismissed(params.contentId))
    }

    /**
     * Uses the same content ID key that SetHasDismissedPromotion passes when it records a
     * dismissal.
     */
    data class Parameters(val contentId: String)
}
