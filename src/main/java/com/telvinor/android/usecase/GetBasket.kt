/*
 * Fetches the basket for one restaurant from BasketRepository and wraps it in Success.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.util.Result.Success
import javax.inject.Inject

class GetBasket @Inject constructor(private val basketRepository: BasketRepository) :
    ResultUseCase<GetBasket.Parameters, Cart>() {

    /**
     * No Error is built here: whatever the repository returns becomes Success, so failures can
     * only surface as thrown exceptions.
     */
    override suspend fun execute(params: Parameters) =
        Success(basketRepository.getBasket(params.restaurantId))

    data class Parameters(val restaurantId: String)
}
