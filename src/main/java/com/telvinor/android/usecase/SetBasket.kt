/*
 * Stores the given cart as the basket of the given restaurant through the basket repository and
 * reports completion.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Makes the given basket the restaurant's basket. */
class SetBasket @Inject constructor(private val basketRepository: BasketRepository) : CompletableUseCase<SetBasket.Parameters>() {

    /**
     * Completed is returned whenever setBasket returns; the Error case is never built here, so a
     * thrown exception reaches the caller.
     */
    override suspend fun execute(params: Parameters): CompletableResult {
        basketRepository.setBasket(params.restaurantId, params.basket)
        return CompletableResult.Completed
    }

    data class Parameters(val restaurantId: String, val basket: Cart)
}
