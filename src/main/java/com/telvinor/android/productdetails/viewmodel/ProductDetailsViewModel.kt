/*
 * Loads one product size into LiveData for the details sheet and holds the user's choices for it.
 * loadProductSize gathers the menu, restaurant, product group, order mode, country and language
 * into the lateinit fields. It then publishes the header, warnings and grocery sections before
 * building the rows. Each later tap changes the selected map or the quantity and runs
 * updateSelection, which rebuilds the rows and the button price from the same state. addToBasket
 * checks every required side dish, then adds a snapshot of the product and posts the mapped
 * result.
 */
package com.telvinor.android.productdetails.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.menu.usecase.CalculateProductPrice
import com.telvinor.android.domain.menu.usecase.GetDiscountsForProductSize
import com.telvinor.android.domain.menu.usecase.GetMenu
import com.telvinor.android.domain.menu.usecase.GetProductGroup
import com.telvinor.android.domain.restaurant.usecase.GetSelectedRestaurant
import com.telvinor.android.productdetails.uimapper.AddProductToBasketResultUiMapper
import com.telvinor.android.productdetails.uimapper.AdditionsUiMapper
import com.telvinor.android.productdetails.uimapper.GroceryItemDetailsUiModelMapper
import com.telvinor.android.productdetails.uimapper.ProductDetailsCtaTextUiMapper
import com.telvinor.android.productdetails.uimapper.ProductDetailsUiMapper
import com.telvinor.android.productdetails.uimapper.ProductWarningUiMapper
import com.telvinor.android.productdetails.uimodel.AddProductToBasketResultUiModel
import com.telvinor.android.productdetails.uimodel.GroceryDetailsListItemUiModel
import com.telvinor.android.productdetails.uimodel.ProductDetailsListItemUiModel
import com.telvinor.android.productdetails.uimodel.ProductDetailsUiModel
import com.telvinor.android.productdetails.uimodel.ShowFragmentUiModel
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.usecase.GetAdditivesAllergens
import com.telvinor.android.usecase.GetMenuRules
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The details of a size of the open menu: its header and discounts, the additions to choose, its
 * warnings and, for grocery partners, its information; the quantity, and adding it all to the
 * restaurant's basket once every required side dish has its choice.
 */
class ProductDetailsViewModel @Inject constructor(
    private val getProductGroup: GetProductGroup,
    private val getMenu: GetMenu,
    private val getOrderMode: GetOrderMode,
    private val getCountry: GetCountry,
    private val getLanguage: GetLanguage,
    private val getDiscountsForProductSize: GetDiscountsForProductSize,
    private val getSelectedRestaurant: GetSelectedRestaurant,
    private val calculateProductPrice: CalculateProductPrice,
    private val addProductToBasket: AddProductToBasket,
    private val additionsUiMapper: AdditionsUiMapper,
    private val productDetailsUiMapper: ProductDetailsUiMapper,
    private val buttonTextUiMapper: ProductDetailsCtaTextUiMapper,
    private val addProductToBasketResultUiMapper: AddProductToBasketResultUiMapper,
    private val groceryItemDetailsUiModelMapper: GroceryItemDetailsUiModelMapper,
    private val productWarningUiMapper: ProductWarningUiMapper,
    private val getAdditivesAllergens: GetAdditivesAllergens,
    private val getServerTime: GetServerTime,
    private val getMenuRules: GetMenuRules,
    private val trackingManager: TrackingManager,
    private val dispatchers: CoroutineContextProvider
) : ViewModel() {

    /**
     * Exposed as read-only LiveData but created mutable; this class writes to them through the
     * private mutable() cast.
     */
    val productDetails: LiveData<ProductDetailsUiModel> = MutableLiveData()
    val listItems: LiveData<List<ProductDetailsListItemUiModel>> = MutableLiveData()
    val groceryItemDetails: LiveData<List<GroceryDetailsListItemUiModel>> = MutableLiveData()
    val productWarnings: LiveData<List<String>> = MutableLiveData()
    val showFragment: LiveData<ShowFragmentUiModel> = MutableLiveData()
    /**
     * Starts at 1, and every reader falls back to 1 if it is unset.
     */
    val quantity: LiveData<Int> = MutableLiveData(1)
    val buttonText: LiveData<String> = MutableLiveData()
    val addToBasketResult: LiveData<AddProductToBasketResultUiModel> = SingleLiveEvent()

    /**
     * Set by loadProductSize and shared by every later call. Reading one before a load that got
     * this far throws UninitializedPropertyAccessException.
     */
    private lateinit var menu: Menu
    private lateinit var restaurant: Restaurant
    private lateinit var productGroup: ProductGroup
    private lateinit var productSize: ProductSize
    private lateinit var orderMode: OrderMode
    private lateinit var country: Country
    private lateinit var language: Language

    /** The chosen additions' ids, by side dish. */
    private val selected = mutableMapOf<String, List<String>>()

    /**
     * Runs on the main dispatcher, so each LiveData value is set directly. If the menu,
     * restaurant, group, country, language or server time fails, the load stops without a message
     * and showFragment stays unset. Only the order mode has a fallback, DELIVERY.
     */
    fun loadProductSize(sizeId: String) = viewModelScope.launch(dispatchers.main) {
        menu = getMenu.execute().getSuccessValueOrNull() ?: return@launch
        restaurant = getSelectedRestaurant.execute().getSuccessValueOrNull() ?: return@launch
        productGroup = getProductGroup.execute(sizeId).getSuccessValueOrNull() ?: return@launch
        // getValue throws NoSuchElementException if the group has no size under sizeId.
        productSize = productGroup.productSizes.getValue(sizeId)
        orderMode = getOrderMode.execute().successValue() ?: OrderMode.DELIVERY
        country = getCountry.execute().getSuccessValueOrNull() ?: return@launch
        language = getLanguage.execute().getSuccessValueOrNull() ?: return@launch
        val serverTime = getServerTime.execute().successValue() ?: return@launch
        productDetails.mutable().value = productDetailsUiMapper.mapFromDomain(
            ProductDetailsUiMapper.Parameters(
                productGroup, productSize, getDiscountsForProductSize.execute(sizeId, serverTime, orderMode), orderMode, country, language,
                restaurant.partnerType, getMenuRules.execute(GetMenuRules.Parameters(restaurant.id)).successValue()
            )
        )
        productWarnings.mutable().value = productWarningUiMapper.map(productSize, orderMode, country, language)
        // A failed allergen fetch passes null, which leaves only the description and the
        // disclaimer in the grocery sections.
        val additivesAllergens = getAdditivesAllergens.execute(GetAdditivesAllergens.Parameters(sizeId, true)).getSuccessValueOrNull()
        groceryItemDetails.mutable().value = groceryItemDetailsUiModelMapper.map(productSize, additivesAllergens, restaurant.partnerType, restaurant.name, country)
        // Must run before showFragment, because the fullscreen choice reads listItems, which
        // updateSelection fills synchronously.
        updateSelection()
        // Headers and additions both count as rows. For example, two side dishes of four additions
        // each give 10 rows, more than FULLSCREEN_ROWS, so the sheet opens fullscreen.
        showFragment.mutable().value = ShowFragmentUiModel(fullscreen = (listItems.value?.size ?: 0) > FULLSCREEN_ROWS)
    }

    /** A side dish of one choice swaps it; otherwise a choice is ticked or unticked, up to the side dish's maximum. */
    fun toggleAdditionSelection(addition: ProductDetailsListItemUiModel.Addition) {
        // An unknown group id leaves the selection unchanged.
        val group = menu.getAdditionGroup(addition.groupId) ?: return
        val chosen = selected[group.id].orEmpty()
        selected[group.id] = when {
            // Branch order matters. A chosen addition is unticked first, even in a one-choice
            // group. In a one-choice group, chosen [a] plus a tap on b gives [b]. A full group
            // ignores the tap: maxChoices 3 with three chosen keeps those three.
            addition.id in chosen -> chosen - addition.id
            group.maxChoices == 1 -> listOf(addition.id)
            chosen.size < group.maxChoices -> chosen + addition.id
            else -> chosen
        }
        updateSelection()
    }

    fun incrementQuantity() {
        quantity.mutable().value = (quantity.value ?: 1) + 1
        updateSelection()
    }

    /** The quantity stays at least one. */
    fun decrementQuantity() {
        // For example, quantity 1 goes to 0 and is raised back to 1.
        quantity.mutable().value = ((quantity.value ?: 1) - 1).coerceAtLeast(1)
        updateSelection()
    }

    fun addToBasket() {
        // The first side dish, in menu order, with fewer choices than its minimum is named in a
        // toast, and nothing is added.
        val missing = menu.getAdditionGroups(productSize.id).firstOrNull { selected[it.id].orEmpty().size < it.minChoices }
        if (missing != null) {
            addToBasketResult.mutable().value = AddProductToBasketResultUiModel.ErrorToast(
                TextProvider.get("menu", "product_details", "choose").replace("\$sidedish", missing.name)
            )
            return
        }
        // Product and quantity are fixed before the coroutine starts. Taps made during the add
        // change neither what is added nor what the result mapper reports.
        val product = CartProduct(productGroup, productSize, additions())
        val quantity = quantity.value ?: 1
        viewModelScope.launch(dispatchers.main) {
            val result = addProductToBasket.execute(AddProductToBasket.Parameters(restaurant.id, product, quantity))
            addToBasketResult.mutable().value = addProductToBasketResultUiMapper.map(result, product, quantity)
        }
    }

    fun trackImageSelect() = trackingManager.trackProductImageSelect(productSize.id)

    fun trackItemDetailsDismiss() = trackingManager.trackItemDetailsDismiss(productSize.id)

    /** The chosen additions in the menu's order. */
    private fun additions() = menu.getAdditionGroups(productSize.id).flatMap { group ->
        group.additionIds.filter { it in selected[group.id].orEmpty() }.mapNotNull { menu.getAddition(it) }
    }

    /**
     * Called after every change to selection or quantity, so the rows and the button price always
     * come from the same state. The price counts the additions in menu order, times the current
     * quantity.
     */
    private fun updateSelection() {
        listItems.mutable().value = additionsUiMapper.mapFromDomain(
            AdditionsUiMapper.Parameters(menu, productSize, selected, orderMode, country, language)
        )
        val price = calculateProductPrice.execute(productSize, additions(), orderMode, quantity.value ?: 1)
        buttonText.mutable().value = buttonTextUiMapper.map(price, country, language)
    }

    /**
     * The cast is unchecked for the type argument and checks only the class at run time. A field
     * not created as a MutableLiveData would throw ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<T>.mutable() = this as MutableLiveData<T>

    companion object {
        /** A sheet with more rows of additions than this opens over the whole screen. */
        const val FULLSCREEN_ROWS = 8
    }
}
