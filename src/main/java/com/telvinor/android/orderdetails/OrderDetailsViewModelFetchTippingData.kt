/*
 * Builds tipping arguments from the order details arguments and the product list, then passes them
 * to the view model's updateTippingData, skipping the update when tipping is unavailable or the
 * list is empty.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.model.ProductDetails

private suspend fun OrderDetailsViewModel.fetchTippingData(
    isAvailable: Boolean,
    productDetailsList: List<ProductDetails>,
    args: OrderDetailsArguments
) {
    // Tipping data is only updated when tipping is available and the order has products.
    if (isAvailable && productDetailsList.isNotEmpty()) {
        // The discount is passed on unchanged as discountInCents.
        val arguments = TippingArguments(
            orderID = args.orderId,
            orderInformation = args.orderInformation,
            restaurantId = args.restaurantId,
            productDetailsList = productDetailsList,
            discountInCents = args.discount,
            orderNumber = args.orderNumber
        )

        updateTippingData(arguments)
    }
}
