/*
 * Records through the dismissed-promotions repository that the promotion with the given content ID
 * was dismissed, then reports completion.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class SetHasDismissedPromotion @Inject constructor(
    private val promotionDismissedRepository: DismissedPromotionsRepository
) : CompletableUseCase<SetHasDismissedPromotion.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        promotionDismissedRepository.setPromotionDismissed(params.contentId, params.persist)
        return CompletableResult.Completed
    }

    /**
     * The persist flag goes to the repository as given; the repository decides how it affects
     * storage.
     */
    data class Parameters(val contentId: String, val persist: Boolean)
}
