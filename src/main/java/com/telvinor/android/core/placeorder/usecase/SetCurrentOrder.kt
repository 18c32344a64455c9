/*
 * Records a just-placed order as the current order by joining the place-order response with local
 * checkout state. The selected location, country, selected restaurant ID, basket and payment
 * method must all be present before an `Order` is built. `CurrentOrdersRepository` then saves that
 * `Order`. A missing prerequisite returns a specific error at once. Any exception thrown on the
 * way is caught and turned into a `CommonError` through `mapThrowableToCommonError`.
 */
package com.telvinor.android.core.placeorder.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.error.mapThrowableToCommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.error
import com.telvinor.android.commonkotlin.result.success
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.basket.usecase.GetBasketDetails
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.domain.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.recurringpayment.repository.RecurringPaymentRepository
import com.telvinor.android.repository.currentorder.CurrentOrdersRepository
import com.telvinor.android.repository.placeorder.PlaceOrderResult
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.throwable.NoPaymentMethodSelectedException
import java.util.Date
import javax.inject.Inject

class SetCurrentOrder @Inject constructor(
    private val getBasketDetails: GetBasketDetails,
    private val recurringPaymentRepository: RecurringPaymentRepository,
    private val orderRepository: CurrentOrdersRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val countryRepository: CountryRepository,
    private val restaurantRepository: RestaurantRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper
) : CompletableUseCase<SetCurrentOrder.Parameters> {

    override suspend fun execute(params: Parameters): TResult<Unit, CommonError> {
        // The early `return error(...)` statements inside this `try` leave the method directly
        // with a `CommonError`. Only the success value or a caught throwable reaches `result` and
        // the mapping at the end.
        val result: TResult<Unit, Throwable> = try {
            // The selected location is needed later: its `deliveryAreaId` is the key for the
            // delivery-address lookup.
            val selectedLocation = selectedLocationRepository.getSelectedLocation() ?: return error(
                CommonError.Other(NoLocationSelectedException())
            )
            val selectedCountry = countryRepository.getCountry()
            val restaurantId = restaurantRepository.getSelectedRestaurantId() ?: return error(
                CommonError.NoRestaurantSelected
            )

            val basket = when (val basketResult = getBasketDetails.execute()) {
                is TResult.Success -> basketResult.value
                is TResult.Error -> return error(CommonError.Other(basketResult.error.error))
            }
            // An order cannot be recorded without a payment method, so a basket with none fails
            // with `NoPaymentMethodSelectedException`.
            val paymentMethodId = basket.paymentComposition.paymentMethod?.id ?: return error(
                CommonError.Other(NoPaymentMethodSelectedException())
            )

            val placeOrder = params.order
            val order = Order(
                null,
                orderNumber = placeOrder.orderNumber,
                orderInformation = placeOrder.orderInformation,
                foodTrackerUrl = placeOrder.foodTrackerUrl,
                foodTrackerShareUrl = placeOrder.foodTrackerShareUrl,
                clientId = placeOrder.clientId,
                adjustClientId = placeOrder.adjustClientId,
                restaurantId = restaurantId,
                paymentMethodId = paymentMethodId,
                isRecurring = recurringPaymentRepository.getSavedRecurringPaymentId() == paymentMethodId,
                deliveryAddress = deliveryAddressRepository.getAddress(
                    selectedLocation.deliveryAreaId,
                    selectedCountry.isoCode
                )?.let(deliveryAddressMapper::toDomainModel),
                orderDate = Date()
            )
            orderRepository.saveOrder(order)
            success(Unit)
        } catch (e: Throwable) {
            error(e)
        }
        // The success value passes through unchanged, and a throwable is converted to a
        // `CommonError`.
        return result.mapThrowableToCommonError()
    }

    /**
     * Carries the place-order response; its order number, information, tracker URLs and client IDs
     * are copied into the saved `Order`.
     */
    data class Parameters(val order: PlaceOrderResult)
}
