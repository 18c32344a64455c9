/*
 * Shows a restaurant's menu and drives it through a MenuViewModel shared with its activity.
 * onAttach injects the fields. onViewCreated then wires the views to the view model's LiveData and
 * calls reload. The first successful menu creates the product adapter, and any reordered products
 * are added as well. Taps in the list reach the view model through the adapter's callbacks.
 * Search, product details, food information and age consent open as child fragments under fixed
 * tags.
 */
package com.telvinor.android.activity.content

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl
import com.telvinor.android.activity.fragment.ProductDetailsFragmentImpl
import com.telvinor.android.additivesallergens.AdditivesAllergensFragment
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper
import com.telvinor.android.common.TextProvider
import com.telvinor.android.deprecateddata.AdditionAdditivesAllergensProvider
import com.telvinor.android.deprecateddata.AdditivesAllergensProvider
import com.telvinor.android.deprecateddata.ProductAdditivesAllergensProvider
import com.telvinor.android.domain.config.model.PartnerType
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.menu.adapter.RestaurantProductAdapter
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.productdetails.view.ProductDetailsFragment
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.ui.widget.TakeawayTextView
import com.telvinor.android.uimodel.UiState

/**
 * A restaurant's menu: its categories and products, where a tapped product opens its side-dish
 * panel to add it to the basket, the search over its products, and the basket button. A product
 * for adults asks for consent first; the info button of a product shows its additives and
 * allergens. The component fills the fields.
 */
class MenuCardContent : TakeawayContent<MenuCardActivity>() {

    /**
     * Filled by inject in onAttach and handed to the product adapter. Reading them before that
     * throws.
     */
    lateinit var serverTimeRepository: ServerTimeRepository
    lateinit var featureManager: FeatureManager
    lateinit var foodWarningUiMapper: FoodWarningUiMapper
    lateinit var textProvider: TextProvider
    lateinit var dataset: Dataset

    /** The activity's, so that what the menu's other screens add reaches the same basket. */
    val viewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[MenuViewModel::class.java] }

    /**
     * Created on the first successful menu, because grocery or restaurant behaviour depends on the
     * partner type in that data.
     */
    private lateinit var adapter: RestaurantProductAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated reads dataset and the repositories. A null component
        // leaves them unset.
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.menu_card_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The extra is required; without it the !! throws. Setting it first tells the view model
        // which restaurant reload loads.
        viewModel.setRestaurantId(requireActivity().intent.getStringExtra(MenuCardActivity.EXTRA_RESTAURANT_ID)!!)
        val list = view.findViewById<RecyclerView>(R.id.menuList)
        list.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<TakeawayTextView>(R.id.menuSearch).apply {
            text = TextProvider.get("menu", "menu", "search_hint")
            setOnClickListener { setMenucardSearchVisible(true) }
        }
        val message = view.findViewById<TakeawayTextView>(R.id.menuMessage)
        // The message shows only for an error. Only success and error change anything else; any
        // other state leaves the view as it is.
        viewModel.menuPageData.observe(viewLifecycleOwner) { state ->
            message.visibility = if (state is UiState.Error) View.VISIBLE else View.GONE
            when (state) {
                is UiState.Success -> {
                    // Later successes, such as one after a reload, reuse the adapter and only hand
                    // it the new data and the current order mode.
                    if (!::adapter.isInitialized) {
                        adapter = createAdapter(list, state.data.restaurant.partnerType == PartnerType.GROCERY)
                        list.adapter = adapter
                    }
                    adapter.setMenuPageData(state.data, dataset.orderMode)
                    requireActivity().title = state.data.restaurant.name
                    // The basket button is refreshed with every menu that arrives.
                    viewModel.updateBasketButton()
                    // Runs on every success but adds products only once, since it removes the
                    // extra it reads.
                    addReorderedProducts(state.data.menu)
                }
                is UiState.Error -> message.text = TextProvider.get("menu", "menu", "menu_unavailable")
                else -> Unit
            }
        }
        val basketButton = view.findViewById<Button>(R.id.basketButton)
        viewModel.basketButtonUiModel.observe(viewLifecycleOwner) { button ->
            basketButton.visibility = if (button.isVisible) View.VISIBLE else View.GONE
            // Two spaces separate the count and the label, so count 3 with label Basket reads "3
            // Basket".
            basketButton.text = "${button.productCount}  ${button.text}"
            basketButton.contentDescription = button.contentDescription
        }
        viewModel.addProductToBasketResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is MenuViewModel.AddProductToBasketResult.RestaurantClosed ->
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                is MenuViewModel.AddProductToBasketResult.Success -> view.announceForAccessibility(result.accessibilityMessage)
            }
        }
        viewModel.consentRequired.observe(viewLifecycleOwner) { consent ->
            if (consent != null && childFragmentManager.findFragmentByTag(AGE_VERIFICATION) == null) {
                AgeVerificationFragmentImpl().show(childFragmentManager, AGE_VERIFICATION)
            }
        }
        // Loads the menu; the observers above show the result.
        reload()
    }

    /**
     * A reorder's products ("product,addition,...;" each, a product by its size or its product id)
     * go into the basket once, as the menu adds them.
     */
    private fun addReorderedProducts(menu: Menu) {
        val intent = requireActivity().intent
        // The extra is removed before anything is added, so a reload, which brings another
        // success, adds nothing again.
        val orderList = intent.getStringExtra(EXTRA_ORDER_LIST) ?: return
        intent.removeExtra(EXTRA_ORDER_LIST)
        orderList.split(";").filter { it.isNotEmpty() }.forEach { entry ->
            val ids = entry.split(",")
            // The first id is tried as a size id, then as a product group id; an entry matching
            // neither is skipped. Example "s1,a1,a2;g2;": s1 finds its group and that size, with
            // additions a1 and a2. g2 is a group, so it takes its default size. The empty part
            // after the last semicolon is dropped.
            val group = menu.getProductGroupBySizeId(ids[0]) ?: menu.productGroups.firstOrNull { it.id == ids[0] } ?: return@forEach
            // When the first id is a group id, no size has it as key, so the group's default size
            // is used.
            val size = group.productSizes[ids[0]] ?: group.defaultSize
            // Unknown addition ids are dropped, and each entry adds quantity 1.
            viewModel.addToBasket(CartProduct(group, size, ids.drop(1).mapNotNull { menu.getAddition(it) }), 1)
        }
    }

    /** A grocery partner's products open their details; a restaurant's open their side-dish panel. */
    private fun createAdapter(list: RecyclerView, isGroceryPartner: Boolean) = RestaurantProductAdapter(
        country = countryRepository.currentCountry,
        language = languageRepository.currentLanguage,
        onFoodInformationClicked = { info, _ -> showFoodInformation(info) },
        onProductAddedToCart = { viewModel.addToBasket(it.cartProduct, it.quantity) },
        onTraderDeclarationLinkClicked = { url -> open(Intent(Intent.ACTION_VIEW, Uri.parse(url)), "", "") },
        onSendEmail = { uri, title, message -> open(Intent(Intent.ACTION_SENDTO, uri), title, message) },
        onSideDishVisibilityUpdateListener = { isExpanded, _, sizeId, _, _, _, _ ->
            if (isExpanded) viewModel.trackProductDetail(productId = sizeId)
        },
        onScrollBy = { offset -> list.smoothScrollBy(0, offset) },
        showProductDetailsPage = { size -> showProductDetails(size.id) },
        serverTimeRepository = serverTimeRepository,
        shouldShowProductDetailsPage = false,
        shouldShowGroceryProductDetailsPage = isGroceryPartner,
        featureManager = featureManager,
        foodWarningUiMapper = foodWarningUiMapper,
        textProvider = textProvider
    )

    /** The details of the size; the activity hears when they added to the basket. */
    private fun showProductDetails(sizeId: String) {
        // The callback code travels in the arguments. MenuCardActivity.onDialogResult compares it
        // with PRODUCT_ADDED to refresh the basket button.
        ProductDetailsFragmentImpl().apply {
            arguments = bundleOf(
                ProductDetailsFragment.PRODUCT_SIZE_ID to sizeId,
                ProductDetailsFragment.ADD_TO_BASKET_DIALOG_CALLBACK_CODE to MenuCardActivity.PRODUCT_ADDED
            )
        }.show(childFragmentManager, PRODUCT_DETAILS)
    }

    override fun reload() {
        // Called at view creation and when TakeawayActivity reloads after a country change. The
        // basket button is refreshed along with the menu.
        viewModel.loadMenu()
        viewModel.updateBasketButton()
    }

    /** Shows or hides the search over the menu's products. */
    fun setMenucardSearchVisible(visible: Boolean) {
        val search = childFragmentManager.findFragmentByTag(SEARCH)
        childFragmentManager.beginTransaction().apply {
            // The fragment is added only on the first request to show it; after that it is shown
            // or hidden and keeps its state. Hiding it before it exists commits an empty
            // transaction. commitNow applies the change before returning.
            when {
                search == null -> if (visible) add(R.id.menuSearchContainer, MenucardSearchFragment(), SEARCH)
                visible -> show(search)
                else -> hide(search)
            }
        }.commitNow()
    }

    /** Shows the additives and allergens of the product size or the addition. */
    fun showFoodInformationBottomSheet(anchor: View, provider: AdditivesAllergensProvider) {
        // A provider that is not a ProductAdditivesAllergensProvider is cast to
        // AdditionAdditivesAllergensProvider, which throws ClassCastException for any other kind.
        // A null addition id or title becomes an empty string. The last argument marks a product
        // (true) or an addition (false).
        showFoodInformation(
            if (provider is ProductAdditivesAllergensProvider) {
                AdditivesAllergensInfo(provider.productId, provider.title, provider.nutritionFacts, true)
            } else {
                AdditivesAllergensInfo((provider as AdditionAdditivesAllergensProvider).getAdditionId().orEmpty(), provider.title.orEmpty(), provider.nutritionFacts, false)
            }
        )
    }

    private fun showFoodInformation(info: AdditivesAllergensInfo) {
        AdditivesAllergensFragment.newInstance(info).show(childFragmentManager, FOOD_INFORMATION)
    }

    private fun open(intent: Intent, failureTitle: String, failureMessage: String) {
        try {
            // Only a missing handler is caught, and the dialog then shows the texts passed in. Any
            // other exception propagates.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AlertDialog.Builder(requireContext()).setTitle(failureTitle).setMessage(failureMessage).show()
        }
    }

    companion object {
        /**
         * Read here and also set by RestaurantListContent.reorder when it opens this menu.
         */
        const val EXTRA_ORDER_LIST = "order_list"
        /**
         * The tags let each child fragment be found again in the child fragment manager, as the
         * consent and search code do.
         */
        private const val AGE_VERIFICATION = "age_verification"
        private const val SEARCH = "search"
        private const val FOOD_INFORMATION = "food_information"
        private const val PRODUCT_DETAILS = "product_details"
    }
}
