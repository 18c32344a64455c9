/*
 * Backs the restaurant menu screen: it loads the menu and restaurant, optionally with age rules
 * and an impressum, adds products to the basket and keeps the basket button text current. Results
 * reach the screen through LiveData fields that coroutines fill with postValue. The restaurant id
 * held here is read by nearly every call, so setRestaurantId must run before loadMenu, addToBasket
 * or the basket and tracking helpers. The order total and minimum-order checks read the last
 * posted menu page state, so until a successful load they return zero and false. addToBasket ties
 * the parts together: it checks opening hours, adds the product, may raise a consent popup, and
 * then refreshes the basket button and tracks the event.
 */
package com.telvinor.android.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsRestaurantListType
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartProductsConverter
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.menu.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.BasketButtonUiModel
import com.telvinor.android.menu.uimodel.ConsentRequiredUiModel
import com.telvinor.android.menu.uimodel.MenuPageData
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.getShowImpressumInMenuList
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.RequestErrorType
import com.telvinor.android.repositories.extensions.toAccessibilityString
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.uimodel.ConnectionError
import com.telvinor.android.uimodel.InvalidMenuError
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetMenuRules
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.IsProductAgeRestricted
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import java.math.BigDecimal
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MenuViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getImpressum: GetImpressum,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val restaurantRepository: RestaurantRepository,
    private val getServerTime: GetServerTime,
    private val getOrderFlow: GetOrderFlow,
    private val getOrderMode: GetOrderMode,
    private val getBasket: GetBasket,
    private val isRestaurantOpen: IsRestaurantOpen,
    private val getSelectedLocation: GetSelectedLocation,
    private val addProductToBasket: AddProductToBasket,
    private val getMenuRules: GetMenuRules,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val consentRequiredUiMapper: ConsentRequiredUiMapper,
    private val impressumUiMapper: ImpressumUiMapper,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val isProductAgeRestricted: IsProductAgeRestricted,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Set only through setRestaurantId; any launch or helper that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var restaurantId: String

    /**
     * Computed once, on first access, by blocking the calling thread in runBlocking. The cast
     * throws ClassCastException if the use case returns anything but Result.Success, and nothing
     * here catches it.
     */
    val orderFlow: OrderFlow by lazy {
        val result = runBlocking { getOrderFlow.execute() as Result.Success }
        result.value
    }

    /**
     * Unlike orderFlow, this is not cached: each read blocks the caller and queries the use case
     * again, so a changed order mode is seen on the next read.
     */
    val orderMode: OrderMode
        get() {
            val result = runBlocking { getOrderMode.execute() as Result.Success }
            return result.value
        }

    private val _menuPageData = MutableLiveData<UiState<MenuPageData>>()
    val menuPageData: LiveData<UiState<MenuPageData>> = _menuPageData

    private val _basketButtonUiModel = MutableLiveData<BasketButtonUiModel>()

    /** Basket button state with its label and accessibility description. */
    val basketButtonUiModel: LiveData<BasketButtonUiModel> = _basketButtonUiModel

    private val _addProductToBasketResult = SingleLiveEvent<AddProductToBasketResult>()
    val addProductToBasketResult: LiveData<AddProductToBasketResult> = _addProductToBasketResult

    private val _consentRequired = MutableLiveData<ConsentRequiredUiModel>()
    val consentRequired: LiveData<ConsentRequiredUiModel> = _consentRequired

    fun setRestaurantId(restaurantId: String) {
        this.restaurantId = restaurantId
    }

    /**
     * The menu request and the optional menu-rules request both start before anything is awaited.
     * The impressum request is awaited in place while the menu request keeps running. The page
     * state is posted only after the rules request has finished too.
     */
    fun loadMenu() {
        launch {
            val currentLanguage = configRepository.currentLanguage

            val getMenuAndRestaurantDeferred = async {
                getMenuAndRestaurant.execute(
                    MenuParameters(restaurantId, currentLanguage)
                )
            }

            // The rules result is awaited later only so that a failure can be logged. It never
            // changes the state posted to the screen.
            val getMenuRulesDeferred = if (isAgeVerificationEnabled()) async {
                getMenuRules.execute(GetMenuRules.Parameters(restaurantId))
            } else null

            // The impressum is optional page data: an error result turns into null, and the menu
            // page is still shown without it.
            val impressumData = if (country.getShowImpressumInMenuList()) {
                async {
                    getImpressum.execute(
                        ImpressumRequestParameters(restaurantId)
                    )
                }.await().let {
                    if (it is Result.Success) {
                        impressumUiMapper.mapToView(it.value)
                    } else {
                        null
                    }
                }
            } else {
                null
            }

            val state: UiState<MenuPageData> = when (val result = getMenuAndRestaurantDeferred.await()) {
                is Result.Success -> {
                    val menuPageData = MenuPageData(
                        result.value.menu,
                        result.value.restaurant,
                        impressumData
                    )

                    // The menu page view is tracked only when the menu loaded; error states send
                    // no event.
                    trackMenuPage(analyticsTitleManager.showMenu)

                    UiState.Success(menuPageData)
                }
                is Result.Error -> {
                    // Only the MENU_INVALID error code maps to InvalidMenuError. Any other code,
                    // or a null cause, is shown as a connection error.
                    if (result.cause?.errorCode == RequestErrorType.MENU_INVALID.value) {
                        UiState.Error(InvalidMenuError())
                    } else {
                        UiState.Error(ConnectionError())
                    }
                }
            }

            val menuRulesResult = getMenuRulesDeferred?.await()
            if (menuRulesResult != null && menuRulesResult !is Result.Success) {
                TakeawayLog.log(Throwable("Failed to retrieve product restrictions"))
            }

            // postValue lets this run off the main thread; observers receive the state on the main
            // thread.
            _menuPageData.postValue(state)
        }
    }

    /**
     * An error result or a null value both count as disabled, because only an exact true passes.
     */
    private suspend fun isAgeVerificationEnabled(): Boolean {
        return isAgeVerificationEnabled.execute().successValue() == true
    }

    /**
     * The add runs after a 350 ms delay with skipMenuRules set to true, so the same rule cannot
     * ask for consent again. launch returns at once, so the tracking and the clearing of the popup
     * below happen before the delayed add.
     */
    fun confirmConsentPopup(consent: ConsentRequiredUiModel) {
        launch {
            delay(DELAY_ADD_TO_BASKET_AFTER_CONSENT)
            addToBasket(consent.productToAdd, consent.productToAddQuantity, true)
        }
        trackRestrictionPopup(analyticsTitleManager.hasAcceptedRestrictionPopup, consent.productToAdd.sizeId)
        _consentRequired.postValue(null)
    }

    /**
     * The product is read before the popup state is cleared. When no popup is showing, the value
     * is null and nothing is tracked.
     */
    fun cancelConsentPopup() {
        val productId = consentRequired.value?.productToAdd?.sizeId

        productId?.let { trackRestrictionPopup(analyticsTitleManager.hasClosedRestrictionPopup, it) }
        _consentRequired.postValue(null)
    }

    /**
     * JvmOverloads gives Java callers a two-argument form that uses false for skipMenuRules.
     */
    @JvmOverloads
    fun addToBasket(cartProduct: CartProduct, quantity: Int, skipMenuRules: Boolean = false) {
        launch {
            // An error result gives null, and null counts as closed just like false does.
            val isRestaurantOpen = isRestaurantOpen.execute(IsRestaurantOpen.Parameters(restaurantId)).successValue()

            if (isRestaurantOpen != true) {
                // The name comes from the loaded page. If the menu has not loaded, an empty string
                // goes into the message.
                val restaurantName = menuPageData.value?.data?.restaurant?.name.orEmpty()
                val message = TextProvider.get("menu", "menu", "restaurant_closed")
                    .replace("\$restaurant", restaurantName)

                _addProductToBasketResult.postValue(AddProductToBasketResult.RestaurantClosed(message))
                return@launch
            }

            val product = CartProductsConverter.convertCartProduct(cartProduct)
            // Checked before the add, so that it can be compared with the value after the add and
            // a crossing of the minimum detected.
            val movReached = isMinimumOrderValueReached()
            // The use case may apply consent rules only when the caller did not skip them and age
            // verification is on. For example, skipMenuRules false with verification enabled gives
            // false, so a ConsentRequired error can come back.
            val bypassMenuConsent = skipMenuRules || !isAgeVerificationEnabled()
            val result = addProductToBasket.execute(
                AddProductToBasket.Parameters(restaurantId, product, quantity, bypassMenuConsent)
            )

            // A consent error posts the popup model. The flow then still reaches the Completed
            // check below, so it is logged and the launch returns without updating the basket.
            if (result is CompletableResult.Error) {
                val error = result.error
                if (error is AddProductToBasket.ConsentRequired) {
                    val uiModel = consentRequiredUiMapper.mapToUiModel(error.rule, cartProduct, quantity)
                    _consentRequired.postValue(uiModel)
                }
            }

            if (result !is CompletableResult.Completed) {
                TakeawayLog.log(IllegalStateException("unable to add product to basket"))
                return@launch
            }
            // Measured after the add; together with movReached this tells whether this add crossed
            // the minimum order value.
            val movReachedNow = isMinimumOrderValueReached()
            updateBasket()
            trackAddToBasket(cartProduct, quantity)
            // Only the false-to-true transition is tracked. If the minimum was already reached
            // before the add, no event is sent.
            if (movReached.not() && movReachedNow) {
                trackMovReached()
            }
            val orderTotal = getOrderTotal().asCurrencyString(country, language).toAccessibilityString()
            val basket = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value
            // A size of 1 gives the single-item message; 2 or more gives the plural message with
            // the count. 0 or below gives an empty message, which is still posted as Success.
            val text: String = when (basket.size) {
                1 -> TextProvider.get("accessibility", "menu", "added_to_cart_single")
                    .replace("\$value", orderTotal)
                    .replace("\$product", product.name)
                in 2..Int.MAX_VALUE -> {
                    TextProvider.get("accessibility", "menu", "added_to_cart_plural")
                        .replace("\$value", orderTotal)
                        .replace("\$productCount", basket.size.toString())
                        .replace("\$product", product.name)
                }
                else -> {
                    // No message for an empty basket
                    ""
                }
            }

            _addProductToBasketResult.postValue(AddProductToBasketResult.Success(text))
        }
    }

    /**
     * Public entry point for refreshing the button outside of an add, for example when the screen
     * comes back.
     */
    fun updateBasketButton() {
        launch {
            updateBasket()
        }
    }

    /**
     * Builds two strings. The visible label is the basket_button text followed by the price in
     * parentheses. The spoken description joins that label text, the product count with the total,
     * and the hint. The first flag is true only when the basket holds at least one entry.
     */
    private suspend fun updateBasket() {
        val orderTotal = getOrderTotal()
        val basket = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value
        val basketSize = basket.size

        val price = orderTotal.asCurrencyString(country, language)

        val textBasketButton =
            TextProvider.get("accessibility", "basket", "basket_button") +
                " ($price)"
        val basketValue = TextProvider.get("accessibility", "basket", "basket_value")
            .replace("\$products", basket.size.toString())
            .replace("\$total", price)
        val basketHint = TextProvider.get("accessibility", "basket", "basket_hint")
        val basketDescription =
            "${TextProvider.get(
                "accessibility",
                "basket",
                "basket_button"
            )}, $basketValue. $basketHint"

        _basketButtonUiModel.postValue(BasketButtonUiModel(basketSize > 0, textBasketButton, basketSize, basketDescription))
    }

    /**
     * Each read blocks the calling thread to fetch the server time. It throws ClassCastException
     * on a non-success result.
     */
    val serverTime: Calendar
        get() {
            val result = runBlocking { getServerTime.execute() as Result.Success }
            return result.value
        }

    fun getCachedHeaderImageUrl(restaurantId: String) = restaurantRepository.getCachedHeaderImage(restaurantId)

    /**
     * Returns zero until menuPageData holds successful data. The payment method id falls back to 0
     * when the cart has none. The basket fetch and its cast happen before those checks, so a
     * failed fetch throws even before the menu has loaded.
     */
    private suspend fun getOrderTotal(): BigDecimal {
        val cart = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value
        val restaurant = menuPageData.value?.data?.restaurant ?: return BigDecimal.ZERO
        val menu = menuPageData.value?.data?.menu ?: return BigDecimal.ZERO
        val serverTime = serverTime

        val deliveryLocation = (getSelectedLocation.execute() as Result.Success).value
        return CartTools.calculateOrderTotal(
            restaurant,
            deliveryLocation,
            cart,
            orderMode,
            menu.getDiscounts(serverTime),
            menu.getPlasticBag(),
            true,
            cart.paymentMethodId ?: 0
        )
    }

    /**
     * Returns false when the menu page is not loaded or no delivery location is selected.
     * Otherwise the delivery details for that location decide the threshold.
     */
    private suspend fun isMinimumOrderValueReached(): Boolean {
        val cart = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value
        val restaurant = menuPageData.value?.data?.restaurant ?: return false
        val menu = menuPageData.value?.data?.menu ?: return false
        val serverTime = serverTime

        val deliveryLocation = (getSelectedLocation.execute() as Result.Success).value

        return if (deliveryLocation != null) {
            CartTools.isMinimumOrderValueReached(
                restaurant.getDeliveryDetails(deliveryLocation),
                cart,
                orderMode,
                menu.getDiscounts(serverTime),
                menu.getPlasticBag()
            )
        } else {
            false
        }
    }

    private fun trackMenuPage(eventTitle: AnalyticsEventTitle) {
        trackingManager.trackMenuPage(eventTitle, restaurantId, analyticsDeliveryTypeMapper.map(orderMode), AnalyticsRestaurantListType.V2)
    }

    @JvmOverloads
    fun trackProductDetail(eventTitle: AnalyticsEventTitle = analyticsTitleManager.hasLoadedProductDetail, productId: String) {
        trackingManager.trackHasLoadedProductDetail(eventTitle, restaurantId, productId)
    }

    fun trackScreenName(screenName: Int) {
        trackingManager.trackScreenName(screenName)
    }

    /**
     * Runs in its own coroutine after a successful add, so the total and basket size it reports
     * already include the added product.
     */
    fun trackAddToBasket(product: CartProduct, quantity: Int) {
        launch {
            val orderTotal = getOrderTotal()
            val basket = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value
            val basketSize = basket.size

            // Stays false whenever age verification is off. With verification on, an error or null
            // from the restriction check also counts as false.
            var is18Plus = false
            if (isAgeVerificationEnabled()) {
                is18Plus = isProductAgeRestricted.execute(
                    IsProductAgeRestricted.Parameters(
                        restaurantId,
                        CartProductsConverter.convertCartProduct(product)
                    )
                ).successValue() == true
            }

            trackingManager.trackAddToCart(
                analyticsTitleManager.addToCart,
                restaurantId,
                product.sizeId,
                product.name,
                product.getPrice(orderMode, true),
                quantity,
                product.categoryName,
                orderTotal.asCurrencyString(country, language),
                basketSize,
                is18Plus
            )
        }
    }

    private fun trackMovReached() {
        trackingManager.trackReachedMOV(analyticsTitleManager.reachMov)
    }

    fun trackRestrictionPopupSeen(productId: String) {
        trackRestrictionPopup(analyticsTitleManager.hasSeenRestrictionPopup, productId)
    }

    private fun trackRestrictionPopup(eventTitle: AnalyticsEventTitle, productId: String) {
        trackingManager.trackRestrictionPopup(eventTitle, restaurantId, productId)
    }

    /**
     * The two outcomes posted to addProductToBasketResult: a Success with the accessibility text,
     * or a RestaurantClosed with the message to show.
     */
    sealed class AddProductToBasketResult {
        data class Success(val accessibilityMessage: String) : AddProductToBasketResult()
        data class RestaurantClosed(val message: String) : AddProductToBasketResult()
    }

    companion object {
        /**
         * Adds a delay between the confirmation of products that require age consent and the addition of said products
         * to the basket.
         */
        const val DELAY_ADD_TO_BASKET_AFTER_CONSENT = 350L
    }
}
