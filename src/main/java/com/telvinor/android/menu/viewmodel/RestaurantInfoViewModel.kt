/*
 * Loads a restaurant's details through a set of use cases and exposes them as five read-only
 * LiveData streams for an info screen. loadRestaurantInfo fetches the restaurant, country,
 * language, impressum, hygiene rating, delivery details, order mode, server time, payment methods
 * and an optional route, then maps each into a UI model and posts it. updateInformation refreshes
 * only the restaurant info and delivery info for an order mode chosen by the caller. restaurantId
 * must be assigned before either method runs, because both read it inside their coroutines.
 */
package com.telvinor.android.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.viewmodel.BaseViewModel
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.restaurantinfo.usecase.GetDeliveryDetails
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.domain.routing.usecase.GetRoute
import com.telvinor.android.menu.uimapper.DeliveryInfoUiMapper
import com.telvinor.android.menu.uimapper.HygieneRatingUiMapper
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimapper.PaymentMethodUiMapper
import com.telvinor.android.menu.uimapper.RestaurantInfoUiMapper
import com.telvinor.android.menu.uimodel.DeliveryInfoUiModel
import com.telvinor.android.menu.uimodel.HygieneRatingUiModel
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.menu.uimodel.PaymentMethodUiModel
import com.telvinor.android.menu.uimodel.RestaurantInfoUiModel
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.usecase.GetHygieneRating
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetRestaurant
import com.telvinor.android.usecase.GetRestaurantPaymentMethods
import com.telvinor.android.util.successValue

import javax.inject.Inject

import kotlinx.coroutines.launch

class RestaurantInfoViewModel @Inject constructor(
    dispatchers: CoroutineContextProvider,
    private val getImpressum: GetImpressum,
    private val getDeliveryDetails: GetDeliveryDetails,
    private val getHygieneRating: GetHygieneRating,
    private val getRestaurant: GetRestaurant,
    private val getPaymentMethods: GetRestaurantPaymentMethods,
    private val getServerTime: GetServerTime,
    private val getOrderMode: GetOrderMode,
    private val getRoute: GetRoute,
    private val getCountry: GetCountry,
    private val getLanguage: GetLanguage,
    private val impressumUiMapper: ImpressumUiMapper,
    private val hygieneRatingUiMapper: HygieneRatingUiMapper,
    private val restaurantInfoUiMapper: RestaurantInfoUiMapper,
    private val paymentMethodsUiMapper: PaymentMethodUiMapper,
    private val deliveryInfoUiMapper: DeliveryInfoUiMapper
) : BaseViewModel(dispatchers) {

    /**
     * Must be set before loadRestaurantInfo or updateInformation; reading a lateinit property
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var restaurantId: String

    /**
     * Each private MutableLiveData backs a public LiveData, so only this class can post values and
     * observers can only read them.
     */
    private val _restaurantInfo = MutableLiveData<RestaurantInfoUiModel>()
    val restaurantInfo: LiveData<RestaurantInfoUiModel> = _restaurantInfo
    private val _deliveryInfo = MutableLiveData<DeliveryInfoUiModel>()
    val deliveryInfo: LiveData<DeliveryInfoUiModel> = _deliveryInfo
    private val _paymentMethods = MutableLiveData<List<PaymentMethodUiModel>>()
    val paymentMethods: LiveData<List<PaymentMethodUiModel>> = _paymentMethods
    private val _hygieneRating = MutableLiveData<HygieneRatingUiModel>()
    val hygieneRating: LiveData<HygieneRatingUiModel> = _hygieneRating
    private val _impressum = MutableLiveData<ImpressumUiModel>()
    val impressum: LiveData<ImpressumUiModel> = _impressum

    /**
     * Guards loadRestaurantInfo so a successful load runs only once; it is cleared again when the
     * essential data is missing, allowing a retry.
     */
    private var isInitialized = false

    fun loadRestaurantInfo() {
        // The flag is set before launching, so a second call while the first coroutine is still
        // running returns at once instead of starting a duplicate load.
        if (isInitialized) return
        isInitialized = true

        launch {
            // getSuccessValueOrNull yields null on failure; the restaurant and the payment methods
            // are the only results that can stop the whole load.
            val restaurant = getRestaurant.execute().getSuccessValueOrNull()
            val countryResult = (getCountry.execute() as TResult.Success).value
            val languageResult = (getLanguage.execute() as TResult.Success).value
            // Impressum, hygiene rating and delivery details are handled as nullable below, so a
            // missing value is passed on to the mappers rather than aborting the load.
            val impressum = getImpressum.execute(ImpressumRequestParameters(restaurantId))
                .successValue()
            val impressumColophon = impressum?.colophon
            val hygieneRating = getHygieneRating.execute(GetHygieneRating.Parameters(restaurantId))
                .successValue()
            val deliveryDetails =
                getDeliveryDetails.execute(GetDeliveryDetails.Parameters(restaurantId))
                    .successValue()
            val orderMode = (getOrderMode.execute() as TResult.Success).value
            val serverTime = (getServerTime.execute() as TResult.Success).value
            val payments = getPaymentMethods.execute().getSuccessValueOrNull()
            val lat = restaurant?.address?.latitude
            val lon = restaurant?.address?.longitude
            // A route is requested only when both coordinates exist; if either is null the mapper
            // receives a null route.
            val route = if (lat != null && lon != null) {
                getRoute.execute(GetRoute.Parameters((lat to lon))).getSuccessValueOrNull()
            } else {
                null
            }
            // Example: restaurant present but payments null leaves every LiveData untouched and
            // resets the flag, so the next loadRestaurantInfo call fetches everything again.
            if (restaurant == null || payments == null) {
                isInitialized = false
                return@launch
            }
            // postValue is used because this runs in a coroutine; observers receive the value on
            // the main thread.
            _impressum.postValue(
                impressumUiMapper.mapFromDomain(
                    ImpressumUiMapper.Parameters(
                        impressumColophon,
                        countryResult.platformName,
                        restaurant.email
                    )
                )
            )
            // With no rating, null is posted, so observers must handle a null hygiene model.
            _hygieneRating.postValue(
                hygieneRating?.let { hygieneRatingUiMapper.mapFromDomain(it) }
            )
            // Every domain payment method is mapped together with the country, keeping the list
            // order of the use case result.
            _paymentMethods.postValue(
                payments.map {
                    paymentMethodsUiMapper.mapFromDomain(
                        PaymentMethodUiMapper.Parameters(
                            countryResult,
                            it
                        )
                    )
                }
            )
            // Here the order mode comes from getOrderMode, unlike updateInformation, where the
            // caller supplies it.
            _restaurantInfo.postValue(
                restaurantInfoUiMapper.mapFromDomain(
                    RestaurantInfoUiMapper.Parameters(
                        countryResult,
                        restaurant,
                        orderMode,
                        serverTime,
                        route
                    )
                )
            )
            _deliveryInfo.postValue(
                deliveryInfoUiMapper.mapFromDomain(
                    DeliveryInfoUiMapper.Parameters(
                        deliveryDetails,
                        restaurant.fees,
                        orderMode,
                        countryResult,
                        languageResult
                    )
                )
            )
        }
    }

    /**
     * Has no isInitialized guard, so every call launches a new refresh of the restaurant and
     * delivery info only.
     */
    fun updateInformation(orderMode: OrderMode) {
        launch {
            // Without a restaurant nothing is posted and the current values stay as they were.
            val restaurant = getRestaurant.execute().getSuccessValueOrNull() ?: return@launch
            val countryResult = (getCountry.execute() as TResult.Success).value
            val languageResult = (getLanguage.execute() as TResult.Success).value
            // Any mode other than DELIVERY skips the delivery-details request and passes null
            // details to the delivery mapper.
            val deliveryDetails = if (OrderMode.DELIVERY != orderMode) {
                null
            } else {
                getDeliveryDetails.execute(
                    GetDeliveryDetails.Parameters(restaurantId)
                ).successValue()
            }
            val serverTime = (getServerTime.execute() as TResult.Success).value
            val lat = restaurant.address.latitude
            val lon = restaurant.address.longitude
            val route = if (lat != null && lon != null) {
                getRoute.execute(GetRoute.Parameters((lat to lon))).getSuccessValueOrNull()
            } else {
                null
            }
            // The caller's orderMode is what gets mapped, so the posted models reflect the newly
            // chosen mode.
            _restaurantInfo.postValue(
                restaurantInfoUiMapper.mapFromDomain(
                    RestaurantInfoUiMapper.Parameters(
                        countryResult,
                        restaurant,
                        orderMode,
                        serverTime,
                        route
                    )
                )
            )
            _deliveryInfo.postValue(
                deliveryInfoUiMapper.mapFromDomain(
                    DeliveryInfoUiMapper.Parameters(
                        deliveryDetails,
                        restaurant.fees,
                        orderMode,
                        countryResult,
                        languageResult
                    )
                )
            )
        }
    }
}
