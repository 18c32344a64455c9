/*
 * Empties the basket of one restaurant after its order is placed by storing a new, empty Cart
 * under that restaurant's id. Other restaurants' baskets are left alone, and the call always
 * reports completion.
 */
package com.telvinor.android.core.successpage.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.cart.model.Cart
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Once an order is placed, its restaurant's basket starts empty again. */
class ClearCompletedOrderData @Inject constructor(private val basketRepository: BasketRepository) :
    CompletableUseCase<ClearCompletedOrderData.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        basketRepository.setBasket(params.restaurantId, Cart())
        return CompletableResult.Completed
    }

    data class Parameters(val restaurantId: String)
}
