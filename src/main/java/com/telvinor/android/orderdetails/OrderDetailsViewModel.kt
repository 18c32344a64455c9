/*
 * Fills the order-details screen's LiveData from navigation arguments, and fetches the order from
 * the server when those arguments are incomplete. init runs processArguments once, which fills
 * each part of the screen in a fixed order. The basket's product list is loaded synchronously
 * first, because the order totals, the reorder data and the missing-argument check all read it.
 * Tipping and the age-restriction check run in coroutines. The later reorder and tracking calls
 * read the state that init left in the LiveData fields and private vars.
 */
package com.telvinor.android.orderdetails

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.dinein.GetDineInMaxDistance
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.repositories.userlocation.UserLocationSuccess
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.IsAgeRestrictedProductFound
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Most LiveData fields stay null until init fills them, and refreshOrderDetailsUI only fills the
 * ones still null, so argument values take precedence over server data. Values set from coroutines
 * use postValue; values set on the main path use value.
 */
class OrderDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val basketRepository: BasketRepository,
    private val getTippingAvailability: GetTippingAvailability,
    private val dispatchers: CoroutineContextProvider,
    private val getSubTotal: GetSubTotal,
    private val locationProvider: UserLocationProvider,
    private val getDineInMaxDistance: GetDineInMaxDistance,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val getBasket: GetBasket,
    private val getOrderMode: GetOrderMode,
    private val isAgeRestrictedProductFound: IsAgeRestrictedProductFound,
    private val clearCompletedOrderData: ClearCompletedOrderData,
    private val orderDetailsProductMapper: OrderDetailsProductMapper,
    private val analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Set to true on the first init call, so later calls on the same instance return without
     * reloading or overwriting anything.
     */
    internal var initialDataLoaded = false
    /**
     * Reset to null at the start of init, and set to Error only when the server fetch in
     * refreshOrderDetails returns no success body.
     */
    internal val emptyState: LiveData<OrderDetailsEmptyState> = MutableLiveData()
    internal val foodTrackerWebViewUrl: LiveData<String> = MutableLiveData()
    internal val foodTrackerSharableData: LiveData<FoodTrackerSharableData> = MutableLiveData()
    internal val restaurantDetails: LiveData<RestaurantDetails> = MutableLiveData()
    internal val orderContentDetails: LiveData<OrderContentDetails> = MutableLiveData()
    internal val orderNumber: LiveData<String> = MutableLiveData()
    internal val brandLogoUrl: LiveData<String> = MutableLiveData()
    internal val tippingData: LiveData<TippingData> = MutableLiveData()
    internal val tippingAvailability: LiveData<GetTippingAvailability.TippingAvailability> = MutableLiveData()
    /**
     * Kept only to pass into the transaction tracking in trackTransaction; it is not shown on
     * screen.
     */
    private var orderInformation: String? = null
    /**
     * Emits a ReorderData once per reorder() call. In dine-in mode the emitted order mode may
     * already be downgraded to PICKUP.
     */
    internal val reorder: LiveData<ReorderData> = SingleLiveEvent()
    /**
     * Filled by initReorder, or later by refreshOrderDetailsUI if still null; reorder() does
     * nothing while this is null.
     */
    private var reorderData: ReorderData? = null
    /**
     * Posted true whenever reorderData is built; trackTransaction also passes this value on as
     * hasClickedReorder.
     */
    internal val reorderAvailable: LiveData<Boolean> = MutableLiveData()
    /**
     * Computed on first access by blocking on the GetOrderMode use case, then reused for every
     * product mapping and for tracking.
     */
    private val orderMode: OrderMode by lazy { orderMode() }
    val ageRestrictedProductFound: LiveData<Boolean> = MutableLiveData()

    /**
     * Blocks the calling thread until GetOrderMode finishes. The result is cast straight to
     * Result.Success, so any other result type throws ClassCastException when orderMode is first
     * read.
     */
    private fun orderMode(): OrderMode =
        (runBlocking { getOrderMode.execute() } as Result.Success).value
    /**
     * Holds the basket products loaded by initProductDetails. refreshOrderDetailsUI replaces it
     * with the server order's products.
     */
    private var productList: List<Product> = listOf()

    /**
     * Entry point for the screen; safe to call again because of the initialDataLoaded guard.
     */
    fun init(args: OrderDetailsArguments) {
        if (initialDataLoaded) {
            return
        }
        // Marked before any work starts, so a second call made while coroutines from the first are
        // still running still returns early.
        initialDataLoaded = true

        mutable(emptyState).value = null

        processArguments(args)
    }

    /**
     * Order matters: initProductDetails must run before initOrderDetails, initReorder, initTipping
     * and checkOrderProductsRestrictions, because each of these reads productList. If it ran
     * later, they would see an empty list and skip their work or fall back to the server fetch.
     */
    private fun processArguments(orderDetailsArguments: OrderDetailsArguments) {
        initHeaderLogo(orderDetailsArguments)
        initFoodTracker(orderDetailsArguments)
        initOrderNumber(orderDetailsArguments)
        initOrderInformation(orderDetailsArguments)
        initRestaurantDetails(orderDetailsArguments)
        initProductDetails(orderDetailsArguments)
        initOrderDetails(orderDetailsArguments)
        initReorder(orderDetailsArguments)
        initTipping(orderDetailsArguments)
        checkOrderProductsRestrictions(orderDetailsArguments)
    }

    private fun initHeaderLogo(orderDetailsArguments: OrderDetailsArguments) {
        val shouldShowHeaderLogo = orderDetailsArguments.showHeaderLogo

        mutable(brandLogoUrl).value = if (shouldShowHeaderLogo) country.logoUrl else null
    }

    /**
     * Both values are set only when the food tracker is enabled and the matching arguments exist.
     * Otherwise refreshOrderDetailsUI may fill them from server data later.
     */
    private fun initFoodTracker(orderDetailsArguments: OrderDetailsArguments) {
        if (orderDetailsArguments.foodTrackerEnabled) {
            val foodTrackerUrl = orderDetailsArguments.foodTrackerUrl
            if (foodTrackerUrl != null) {
                // Adds the language parameter with the right separator. For example, track?id=5
                // becomes track?id=5&lang=<iso>, while track becomes track?lang=<iso>.
                val foodTrackerUrlQuery = if ("?" in foodTrackerUrl) "&" else "?"
                mutable(foodTrackerWebViewUrl).value = foodTrackerUrl + foodTrackerUrlQuery + "lang=${language.iso}"
            }

            val foodTrackerSharableUrl = orderDetailsArguments.foodTrackerSharableUrl
            val restaurantName = orderDetailsArguments.restaurantName
            // The share data needs both the URL and the restaurant name; if either is missing,
            // nothing is set here.
            if (foodTrackerSharableUrl != null && restaurantName != null) {
                mutable(foodTrackerSharableData).value = FoodTrackerSharableData(foodTrackerSharableUrl, restaurantName, country.platformName)
            }
        }
    }

    private fun initOrderNumber(orderDetailsArguments: OrderDetailsArguments) {
        if (orderDetailsArguments.orderNumber != null) {
            mutable(orderNumber).value = orderDetailsArguments.orderNumber!!
        }
    }

    private fun initOrderInformation(orderDetailsArguments: OrderDetailsArguments) {
        if (orderDetailsArguments.orderInformation != null) {
            orderInformation = orderDetailsArguments.orderInformation
        }
    }

    /**
     * Sets restaurant details only when id, name and logo are all present, so a partly filled
     * RestaurantDetails is never emitted.
     */
    private fun initRestaurantDetails(orderDetailsArguments: OrderDetailsArguments) {
        val restaurantId = orderDetailsArguments.restaurantId
        val restaurantName = orderDetailsArguments.restaurantName
        val restaurantLogoUrl = orderDetailsArguments.restaurantLogoUrl

        if (restaurantId != null && restaurantName != null && restaurantLogoUrl != null) {
            mutable(restaurantDetails).value = RestaurantDetails(restaurantId, restaurantName, restaurantLogoUrl)
        }
    }

    /**
     * Without a restaurant id the product list stays empty. That makes initOrderDetails and
     * initReorder return early, and makes isMissingArguments true.
     */
    private fun initProductDetails(orderDetailsArguments: OrderDetailsArguments) {
        val restaurantId = orderDetailsArguments.restaurantId ?: return

        // runBlocking makes productList ready before the next init step reads it, at the cost of
        // blocking the calling thread. A failed GetBasket result leaves an empty list.
        runBlocking {
            val result = getBasket.execute(GetBasket.Parameters(restaurantId))
            productList = successValue(result)?.productList?.toList() ?: emptyList()
        }
    }

    /**
     * Returns without emitting anything unless every price field, the payment method and at least
     * one product are present. In that case the screen relies on refreshOrderDetailsUI, through
     * initTipping, to fill orderContentDetails.
     */
    private fun initOrderDetails(orderDetailsArguments: OrderDetailsArguments) {
        if (orderDetailsArguments.orderNumber == null ||
            orderDetailsArguments.deliveryCost == null ||
            orderDetailsArguments.transactionCost == null ||
            orderDetailsArguments.discount == null ||
            orderDetailsArguments.takeawayPay == null ||
            orderDetailsArguments.voucher == null ||
            orderDetailsArguments.paymentMethodReference == null ||
            orderDetailsArguments.totalPrice == null ||
            productList.isEmpty()) {
            return
        }

        // Uses the overload that takes the order mode, unlike the server path in
        // refreshOrderDetailsUI, which maps without it.
        val domainProducts = orderDetailsProductMapper.mapToDomainModel(productList, orderMode)
        mutable(orderContentDetails).value = OrderContentDetails(
            products = orderDetailsProductMapper.mapToUiModel(domainProducts, country, language),
            discount = orderDetailsArguments.discount,
            voucher = orderDetailsArguments.voucher,
            takeawayPay = orderDetailsArguments.takeawayPay,
            deliveryCost = orderDetailsArguments.deliveryCost,
            transactionCost = orderDetailsArguments.transactionCost,
            paymentMethodReference = orderDetailsArguments.paymentMethodReference,
            totalPrice = calculateNetTotalPrice(
                totalPrice = orderDetailsArguments.totalPrice,
                autoDiscount = orderDetailsArguments.discount,
                voucher = orderDetailsArguments.voucher,
                takeawayPay = orderDetailsArguments.takeawayPay,
                paymentMethodReference = orderDetailsArguments.paymentMethodReference
            )
        )
    }

    /**
     * Builds the reorder data only when all location, area, mode and restaurant-coordinate
     * arguments are present and the basket has products.
     */
    private fun initReorder(orderDetailsArguments: OrderDetailsArguments) {
        if (orderDetailsArguments.customerLocation == null ||
            orderDetailsArguments.orderMode == null ||
            orderDetailsArguments.restaurantId == null ||
            orderDetailsArguments.deliveryAreaId == null ||
            orderDetailsArguments.postcode == null ||
            orderDetailsArguments.deliveryAreaName == null ||
            orderDetailsArguments.restaurantLatitude == null ||
            orderDetailsArguments.restaurantLongitude == null ||
            productList.isEmpty()) {
            return
        }

        // The products are mapped to domain models here so a reorder can be rebuilt from this
        // snapshot of the basket.
        val domainProducts = orderDetailsProductMapper.mapToDomainModel(productList, orderMode)
        reorderData = ReorderData(
            orderDetailsArguments.restaurantId,
            orderDetailsArguments.customerLocation,
            orderDetailsArguments.postcode,
            orderDetailsArguments.deliveryAreaId,
            orderDetailsArguments.deliveryAreaName,
            orderDetailsArguments.orderMode,
            domainProducts,
            orderDetailsArguments.restaurantLatitude,
            orderDetailsArguments.restaurantLongitude
        )
        // postValue is used even though this runs on the init path; the observer sees true after
        // the next main-thread dispatch.
        mutable(reorderAvailable).postValue(true)
    }

    private fun initTipping(orderDetailsArguments: OrderDetailsArguments) {
        // Evaluated before launch, so it uses productList as initProductDetails left it, not any
        // value changed later by the coroutine.
        val isMissingArguments = isMissingArguments(orderDetailsArguments)
        launch {
            try {
                // Reads country only to test whether config is available; if reading it throws
                // IllegalStateException, loadConfig runs before anything in fetchTippingData uses
                // country.
                country
            } catch (error: IllegalStateException) {
                loadConfig()
            }
            fetchTippingData(isMissingArguments, orderDetailsArguments)
        }
    }

    /**
     * When the arguments are incomplete, the whole screen is rebuilt from the server order,
     * including tipping. Otherwise only the tipping availability and data are fetched here.
     */
    private suspend fun fetchTippingData(
        isMissingArguments: Boolean,
        orderDetailsArguments: OrderDetailsArguments
    ) {
        if (isMissingArguments) {
            refreshOrderDetails(orderDetailsArguments)
            return
        }

        // Availability is order-based when there is an order id, or when no restaurant id exists.
        // For example, orderId "" with restaurantId "r1" takes the restaurant-based path with
        // "r1".
        val isTipable = if (orderDetailsArguments.orderId.isNotEmpty() || orderDetailsArguments.restaurantId == null) {
            updateTippingAvailability(
                true,
                orderDetailsArguments.orderId
            )
        } else {
            updateTippingAvailability(
                false,
                orderDetailsArguments.restaurantId!!
            )
        }
        // Mapped before switching to main so the tipping amounts come from the current basket
        // snapshot.
        val domainProducts = orderDetailsProductMapper.mapToDomainModel(productList, orderMode)
        // updateTippingData is only reached when updateTippingAvailability returned true, meaning
        // the availability call succeeded.
        withContext(dispatchers.main) {
            if (isTipable) {
                updateTippingData(
                    TippingArguments(
                        orderId = orderDetailsArguments.orderId,
                        orderInformation = orderDetailsArguments.orderInformation,
                        restaurantId = orderDetailsArguments.restaurantId,
                        products = domainProducts,
                        discount = orderDetailsArguments.discount,
                        orderNumber = orderDetailsArguments.orderNumber
                    )
                )
            }
        }
    }

    /**
     * Public so it can be re-run with new arguments. It reads productList when the coroutine runs,
     * not when it is launched.
     */
    fun checkOrderProductsRestrictions(args: OrderDetailsArguments) {
        launch {
            // A null restaurant id is sent as an empty string, and any non-success result counts
            // as no age-restricted product.
            val result = successValue(
                isAgeRestrictedProductFound.execute(
                    IsAgeRestrictedProductFound.Parameters(
                        args.restaurantId ?: "",
                        productList
                    )
                )
            ) ?: false
            mutable(ageRestrictedProductFound).postValue(result)
        }
    }

    /**
     * Loads the order from the server by order id, with the user, client id and country. A null
     * successBody sets emptyState to Error and updates nothing else.
     */
    private suspend fun refreshOrderDetails(orderDetailsArguments: OrderDetailsArguments) {
        val requestParameters = OrderDetailsRequestParameters(
            userRepository.getUser(),
            orderDetailsArguments.orderId,
            clientIdsRepository.clientId,
            country
        )

        val cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
        val response = orderDetailsRepository.get(requestParameters, cachePolicy)
        val context = dispatchers.main
        // Switches to dispatchers.main before refreshOrderDetailsUI, because that method assigns
        // LiveData.value directly, which LiveData only allows on the main thread.
        response.successBody?.let {
            withContext(context) {
                refreshOrderDetailsUI(orderDetailsArguments, it)
            }
        } ?: withContext(context) {
            mutable(emptyState).value = OrderDetailsEmptyState.Error
        }
    }

    /**
     * Fills every screen value that is still null from the server order, replaces productList, and
     * then repeats the tipping steps with server data, using the server discount and order number.
     */
    private suspend fun refreshOrderDetailsUI(orderDetailsArguments: OrderDetailsArguments, orderDetails: OrderDetails) {
        if (orderDetailsArguments.foodTrackerEnabled) {
            // The server URL gets the same separator rule as initFoodTracker, through
            // getQueryCharacter.
            if (foodTrackerWebViewUrl.value == null) {
                mutable(foodTrackerWebViewUrl).value = orderDetails.foodTrackerUrl + getQueryCharacter(orderDetails.foodTrackerUrl) + "lang=${language.iso}"
            }

            if (foodTrackerSharableData.value == null) {
                mutable(foodTrackerSharableData).value = FoodTrackerSharableData(
                    orderDetails.foodTrackerSharableUrl,
                    orderDetails.restaurantName,
                    country.platformName
                )
            }
        }

        if (restaurantDetails.value == null) {
            mutable(restaurantDetails).value = RestaurantDetails(
                orderDetails.restaurantId,
                orderDetails.restaurantName,
                orderDetails.restaurantLogoUrl
            )
        }

        // Server products replace the basket products, so later reads of productList, such as the
        // age-restriction check, see the server order contents.
        val domainProducts = orderDetailsProductMapper.mapToDomainModel(orderDetails.products)
        productList = domainProducts
        // The payment method is converted with toInt() here, and the same reference decides which
        // discounts calculateNetTotalPrice leaves out.
        if (orderContentDetails.value == null) {
            mutable(orderContentDetails).value = OrderContentDetails(
                products = orderDetailsProductMapper.mapToUiModel(domainProducts, country, language),
                discount = orderDetails.discount,
                voucher = orderDetails.voucher,
                takeawayPay = orderDetails.takeawayPay,
                deliveryCost = orderDetails.deliveryCost,
                transactionCost = orderDetails.transactionCosts,
                paymentMethodReference = orderDetails.paymentMethod.toInt(),
                totalPrice = calculateNetTotalPrice(
                    totalPrice = orderDetails.totalPrice,
                    autoDiscount = orderDetails.discount,
                    voucher = orderDetails.voucher,
                    takeawayPay = orderDetails.takeawayPay,
                    paymentMethodReference = orderDetails.paymentMethod.toInt()
                )
            )
        }

        // Unlike initReorder, this takes the restaurant id from the server order and does not
        // require a non-empty basket, only the location, area and mode arguments.
        if (reorderData == null &&
            orderDetailsArguments.customerLocation != null &&
            orderDetailsArguments.orderMode != null &&
            orderDetailsArguments.deliveryAreaId != null &&
            orderDetailsArguments.deliveryAreaName != null &&
            orderDetailsArguments.postcode != null &&
            orderDetailsArguments.restaurantLatitude != null &&
            orderDetailsArguments.restaurantLongitude != null) {
            reorderData = ReorderData(
                restaurantId = orderDetails.restaurantId,
                customerLocation = orderDetailsArguments.customerLocation!!,
                postcode = orderDetailsArguments.postcode!!,
                deliveryAreaId = orderDetailsArguments.deliveryAreaId!!,
                deliveryAreaName = orderDetailsArguments.deliveryAreaName!!,
                orderMode = orderDetailsArguments.orderMode!!,
                domainProducts,
                restaurantLatitude = orderDetailsArguments.restaurantLatitude!!,
                restaurantLongitude = orderDetailsArguments.restaurantLongitude!!
            )
            mutable(reorderAvailable).postValue(true)
        }

        if (orderNumber.value == null) {
            mutable(orderNumber).value = orderDetails.orderNumber
        }

        // Same availability choice as fetchTippingData: order-based if orderId is non-empty or
        // restaurantId is null, restaurant-based otherwise.
        val isTipable = if (orderDetailsArguments.orderId.isNotEmpty() || orderDetailsArguments.restaurantId == null) {
            updateTippingAvailability(
                true,
                orderDetailsArguments.orderId
            )
        } else {
            updateTippingAvailability(
                false,
                orderDetailsArguments.restaurantId!!
            )
        }

        // Maps the server products again instead of reusing domainProducts, giving tipping its own
        // list.
        val domainProductsForTipping = orderDetailsProductMapper.mapToDomainModel(orderDetails.products)
        if (isTipable) {
            updateTippingData(
                TippingArguments(
                    orderId = orderDetailsArguments.orderId,
                    orderInformation = orderDetailsArguments.orderInformation,
                    restaurantId = orderDetailsArguments.restaurantId,
                    products = domainProductsForTipping,
                    discount = orderDetails.discount,
                    orderNumber = orderDetails.orderNumber
                )
            )
        }
    }

    /**
     * Returns "&" when the URL already has a query string, otherwise "?".
     */
    private fun getQueryCharacter(foodTrackerUrl: String) =
        if ("?" in foodTrackerUrl) "&" else "?"

    /**
     * Posts tippingData only when GetSubTotal succeeds; on failure the previous tipping data stays
     * in place.
     */
    private suspend fun updateTippingData(
        tippingArguments: TippingArguments
    ) {
        // Each line total is price times quantity. For example, a product at 2.50 with quantity 3
        // contributes 7.50 to the list passed to GetSubTotal, along with the discount.
        val productsWithQuantity = tippingArguments.products.map {
            it.price.multiply(it.quantity.toBigDecimal())
        }

        val result = getSubTotal.execute(GetSubTotal.Params(productsWithQuantity, tippingArguments.discount))

        if (result is Result.Success) {
            mutable(tippingData).postValue(
                if (tippingArguments.orderId.isEmpty() && tippingArguments.restaurantId != null) {
                    TippingData.RestaurantBased(
                        tippingArguments.restaurantId,
                        tippingArguments.orderInformation,
                        result.value,
                        tippingArguments.orderNumber)
                } else {
                    TippingData.OrderBased(tippingArguments.orderId, result.value, tippingArguments.orderNumber)
                }
            )
        }
    }

    /**
     * Posts the availability on success and returns true, so callers know whether tipping data
     * should be computed. Any other result returns false and posts nothing.
     */
    internal suspend fun updateTippingAvailability(isOrderBased: Boolean, requestIdentifier: String): Boolean {
        val parameters = if (isOrderBased) {
            GetTippingAvailability.Parameters.OrderBased(requestIdentifier)
        } else {
            GetTippingAvailability.Parameters.RestaurantBased(requestIdentifier)
        }

        val result = getTippingAvailability.execute(parameters)

        if (result is Result.Success) {
            mutable(tippingAvailability).postValue(result.value)
            return true
        }
        return false
    }

    /**
     * Emits the stored reorder data. Only dine-in orders need the asynchronous location check;
     * every other mode is posted right away.
     */
    fun reorder() {
        val reorderData = this.reorderData ?: return

        if (reorderData.orderMode != OrderMode.DINE_IN) {
            mutable(reorder).postValue(reorderData)
        } else {
            launch {
                // Prefers the last successful location and only asks for a fresh one when there is
                // none. A fresh request that is not a UserLocationSuccess counts as no location.
                val userLocation: Location? = locationProvider.lastSuccessfulLocation ?: (locationProvider.getCurrentLocation() as? UserLocationSuccess)?.location

                val restaurantLocation = Location("restaurantLocation").apply {
                    latitude = reorderData.restaurantLatitude
                    longitude = reorderData.restaurantLongitude
                }

                // With no user location, a dine-in reorder is switched to PICKUP instead of being
                // refused.
                if (userLocation == null) {
                    mutable(reorder).postValue(reorderData.copy(orderMode = OrderMode.PICKUP))
                } else {
                    // Keeps DINE_IN only within range. For example, with a max distance of 100 and
                    // a user 150 away, the reorder is posted as PICKUP.
                    val isWithinDineInMaxDistance = isUserWithinRestaurantLocation(restaurantLocation, userLocation)
                    val finalReorderData = if (isWithinDineInMaxDistance) {
                        reorderData
                    } else {
                        reorderData.copy(orderMode = OrderMode.PICKUP)
                    }
                    mutable(reorder).postValue(finalReorderData)
                }
            }
        }
    }

    /**
     * Location.distanceTo gives meters. The use case value is converted to Float and compared
     * directly, and a distance exactly equal to the limit counts as within.
     */
    internal suspend fun isUserWithinRestaurantLocation(restaurantLocation: Location, userLocation: Location): Boolean {
        val distanceBetweenUserAndRestaurant = restaurantLocation.distanceTo(userLocation)

        val dineInMaxDistance = getDineInMaxDistance.execute().value.toFloat()

        return distanceBetweenUserAndRestaurant <= dineInMaxDistance
    }

    /**
     * True if any restaurant, price or payment argument is null, if the basket products are empty,
     * or if the food tracker is enabled without both its URLs. A true result makes
     * fetchTippingData fetch the whole order from the server.
     */
    private fun isMissingArguments(orderDetailsArguments: OrderDetailsArguments): Boolean {
        with(orderDetailsArguments) {
            return restaurantId == null ||
                    restaurantLogoUrl == null ||
                    restaurantName == null ||
                    orderNumber == null ||
                    totalPrice == null ||
                    deliveryCost == null ||
                    discount == null ||
                    transactionCost == null ||
                    paymentMethodReference == null ||
                    productList.isEmpty() ||
                    (foodTrackerEnabled && foodTrackerSharableUrl == null) ||
                    (foodTrackerEnabled && foodTrackerUrl == null)
        }
    }

    /**
     * Subtracts the voucher and takeaway-pay amounts from the total, leaving one of them out
     * depending on the payment method reference. The auto discount is accepted but not subtracted.
     */
    private fun calculateNetTotalPrice(
        totalPrice: BigDecimal,
        autoDiscount: BigDecimal = BigDecimal.ZERO,
        voucher: BigDecimal = BigDecimal.ZERO,
        takeawayPay: BigDecimal = BigDecimal.ZERO,
        paymentMethodReference: Int
    ): BigDecimal {
        // Any total of zero or less returns zero, whatever the discounts are.
        if (totalPrice <= BigDecimal.ZERO) return BigDecimal.ZERO

        // For reference 13 the voucher is not subtracted. For example, total 20.00, voucher 3.00
        // and takeaway pay 5.00 give 15.00.
        val voucherForCalculation = when (paymentMethodReference) {
            13 -> BigDecimal.ZERO
            else -> voucher
        }

        // For reference 34 takeaway pay is not subtracted: with the same inputs, the result is
        // 17.00. With any other reference, both are subtracted, giving 12.00.
        val takeawayPayForCalculation = when (paymentMethodReference) {
            34 -> BigDecimal.ZERO
            else -> takeawayPay
        }

        val totalDiscounts = voucherForCalculation.add(takeawayPayForCalculation)

        return totalPrice.subtract(totalDiscounts)
    }

    /**
     * Pickup orders are tracked with titles only and skip clearCompletedOrderData. Other modes
     * reload the basket and menu to compute the tracked total, then always clear completed order
     * data, even if the transaction event was not sent.
     */
    fun trackTransaction(isAgeRestrictedProductFound: Boolean) {
        launch {
            if (orderMode == OrderMode.PICKUP) {
                trackingManager.trackPickupOrder(
                    analyticsTitleManager.pickupOrderPhone,
                    analyticsTitleManager.pickupOrderTablet
                )
            } else {
                // Both lookups use the restaurant id from restaurantDetails, or an empty string if
                // none has been set yet; failed results become null.
                val cart = successValue(getBasket.execute(GetBasket.Parameters(restaurantDetails.value?.id ?: "")))
                val menuAndRestaurant = successValue(
                    getMenuAndRestaurant.execute(
                        MenuParameters(
                            restaurantId = restaurantDetails.value?.id ?: "",
                            language = language
                        ),
                        true
                    )
                )

                val menu = menuAndRestaurant?.menu
                val restaurant = menuAndRestaurant?.restaurant

                // The currency comes from a locale built from the country's first language and its
                // ISO code, so an empty language list would throw here.
                val currency = NumberFormat.getCurrencyInstance(
                    Locale(country.languages[0].iso, country.isoCode)
                ).currency

                val mode = orderMode
                val contentDetails = orderContentDetails.value

                // The transaction event needs order content, a currency, a menu and a restaurant;
                // if any is missing, tracking is skipped.
                if (mode != null && contentDetails != null && currency != null && menu != null) {
                    val totalPriceWithVoucherDiscounts = CartTools.calculateOrderTotalForTracking(
                        cart,
                        mode,
                        menu.getDiscounts(serverTimeRepository.getServerTime(configRepository.country)),
                        menu.getPlasticBag()
                    )

                    if (restaurant != null) {
                        trackingManager.trackTransaction(
                            analyticsTitleManager.transaction,
                            restaurant,
                            orderId = orderNumber.value ?: "",
                            orderInformation = orderInformation ?: "",
                            clientId = clientIdsRepository.clientId ?: "",
                            couponCode = cart?.voucher?.name ?: "",
                            realOrderTotal = totalPriceWithVoucherDiscounts,
                            voucherValue = contentDetails.voucher,
                            numberOfItems = contentDetails.products.size,
                            deliveryCost = contentDetails.deliveryCost,
                            transactionCost = contentDetails.transactionCost,
                            productIds = cart?.productIdsForGTM ?: "",
                            currency = currency,
                            hasClickedReorder = reorderAvailable.value ?: false,
                            paymentMethodAnalytics = analyticsPaymentMethodMapper.map(cart?.paymentMethodId ?: -1),
                            ordermodeAnalytics = analyticsDeliveryTypeMapper.map(mode),
                            checkoutType = AnalyticsCheckoutType.V2,
                            isGuestCheckout = false,
                            ageRestrictedProductFound = isAgeRestrictedProductFound
                        )
                    }
                }
                // Runs after tracking, since it clears data tied to the restaurant read above.
                clearCompletedOrderData()
            }
        }
    }

    /**
     * Sends nothing until restaurantDetails has an id.
     */
    fun trackSuccessPage() {
        val restaurantId = restaurantDetails.value?.id ?: return

        trackingManager.trackSuccessPage(
            analyticsTitleManager.showSuccess,
            restaurantId
        )
    }

    fun trackOrderDetailScreen() {
        trackingManager.trackScreenName(analyticsScreenNameManager.orderDetail)
    }

    fun trackConfirmationScreen() {
        trackingManager.trackScreenName(analyticsScreenNameManager.confirmation)
    }

    fun trackHasClickedReorder() {
        trackingManager.trackHasClickedReorder(
            analyticsTitleManager.hasClickedReorder
        )
    }

    /**
     * Clears all baskets through the repository, not only the current restaurant's basket.
     */
    fun clearBasketData() {
        basketRepository.clearBaskets()
    }

    /**
     * The timeout timestamp is always reset. The stored order data is cleared only when a
     * restaurant id is known.
     */
    private suspend fun clearCompletedOrderData() {
        Prefs.App.resetOrderFlowTimeoutTimestamp()

        restaurantDetails.value?.id?.let { restaurantId ->
            clearCompletedOrderData.execute(ClearCompletedOrderData.Parameters(restaurantId))
        }
    }
}
