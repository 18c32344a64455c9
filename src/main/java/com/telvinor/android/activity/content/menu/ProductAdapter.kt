/*
 * Renders a menu in a RecyclerView as three row kinds, chosen by each item's runtime type:
 * category headers (the popular row or a Category), product cards and a colophon. ListAdapter
 * diffs submitted MenuViewType lists with productDiffCallback. Product binding also reads the
 * separately assigned menu for additions, addition groups and category order times. At most one
 * product card is expanded at a time. Its position and the group's chosen sizes, side dishes and
 * quantity live in the shared ProductState, and each tap or finished action updates that state and
 * calls notifyDataSetChanged so every card rebinds against it. Cart additions and expand or
 * collapse events leave through the optional constructor callbacks.
 */
package com.telvinor.android.activity.content.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.deprecateddata.AdditivesAllergensProvider
import com.telvinor.android.deprecateddata.CategoryType
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.country.AdditivesAllergensMode
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.getAdditivesAllergensMode
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.extensions.toAccessibilityString
import com.telvinor.android.repositories.menu.model.Category
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.PopularCategory
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.ui.widget.TakeawayCategoryCardView
import com.telvinor.android.ui.widget.TakeawayProductCardView
import com.telvinor.android.ui.widget.TakeawayProductSideDishContainerView
import com.telvinor.android.ui.widget.TakeawayProductSideDishItemView
import com.telvinor.android.ui.widget.TakeawayTextView
import com.telvinor.android.ui.widget.model.Size
import java.math.BigDecimal

/**
 * Each callback is optional, and a null one turns its event into a no-op. productState is shared
 * with the side-dish actions, which reach it through this adapter.
 */
class ProductAdapter @JvmOverloads constructor(
    private val orderMode: OrderMode,
    private val country: Country,
    private val language: Language,
    internal val onFoodInformationClicked: ((AdditivesAllergensProvider, View) -> Unit)? = null,
    internal val onProductAddedToCart: ((CartProduct, Int) -> Unit)? = null,
    internal val onSideDishVisibilityUpdateListener: ((Boolean, Int, String) -> Unit)? = null,
    internal val onScrollBy: ((offset: Int) -> Unit)? = null,
    val productState: ProductState = ProductState(),
    val serverTimeRepository: ServerTimeRepository
) :
    ListAdapter<MenuViewType, ProductAdapter.MenuCardViewHolder>(
        productDiffCallback
    ) {

    /**
     * The view type constants tie item classes to layouts in getItemViewType and
     * onCreateViewHolder. MAX_CHOICES caps how many side-dish names getSideDishes writes on a
     * card.
     */
    companion object {
        const val VIEW_TYPE_MENU_SECTION = 1
        const val VIEW_TYPE_MENU_PRODUCT = 2
        const val VIEW_TYPE_MENU_COLOPHON = 3

        const val MAX_CHOICES = 3
    }

    /**
     * Must be assigned before any product row is bound or tapped, because availability, side-dish
     * names, sizes and cart additions are looked up here. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menu: Menu

    /**
     * Gives productState the same order mode, country and language as this adapter.
     */
    init {
        setHasStableIds(true)
        productState.orderMode = orderMode
        productState.country = country
        productState.language = language
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MenuCardViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_MENU_SECTION -> R.layout.menu_card_category
            VIEW_TYPE_MENU_PRODUCT -> R.layout.menu_card_item
            VIEW_TYPE_MENU_COLOPHON -> R.layout.menu_card_colophon
            else -> 0
        }
        val itemView = LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)
        // Only layouts that contain the side-dish container get a currency formatter, which uses
        // this adapter's country and language. Other layouts return null here and are skipped.
        itemView.findViewById<TakeawayProductSideDishContainerView>(R.id.sideDishContainerView)
            ?.setCurrencyStringCreator {
                asCurrencyString(it, country, language)
            }
        return MenuCardViewHolder(itemView)
    }

    /**
     * A list holding any MenuViewType other than these four classes fails as soon as that row is
     * laid out.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return when {
            data is PopularCategory || data is Category -> VIEW_TYPE_MENU_SECTION
            data is ProductGroup -> VIEW_TYPE_MENU_PRODUCT
            data is ImpressumUiModel -> VIEW_TYPE_MENU_COLOPHON
            else -> throw IllegalStateException("Unknown data type")
        }
    }

    /**
     * Rebuilds the whole current list on every call, so each caller, bindProductView included,
     * pays a cost linear in itemCount.
     */
    fun getItems(): List<MenuViewType> {
        return (0 until itemCount).map { getItem(it) }
    }

    /**
     * The side-dish item view whose list picker is open. It is set from outside through the
     * setter, and onSideDishSelected forwards picks to it.
     */
    private var currentListPickerAttachedView: TakeawayProductSideDishItemView? = null

    fun getCurrentListPickerAttachedView(): TakeawayProductSideDishItemView? =
        currentListPickerAttachedView

    fun setCurrentListPickerAttachedView(view: TakeawayProductSideDishItemView?) {
        currentListPickerAttachedView = view
    }

    /**
     * Returns the adapter positions of category rows in list order. For example, the list popular
     * row, product, Category, product gives [0, 2].
     */
    fun getMenucardCategoryPositions(): List<Int> {
        return getItems()
            .mapIndexed { index: Int, item: MenuViewType ->
                index.takeIf { item is CategoryType }
            }
            .filterNotNull()
    }

    /**
     * The casts hold because getItemViewType derived each view type from the same item's class.
     */
    override fun onBindViewHolder(holder: MenuCardViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_MENU_SECTION -> bindCategoryView(
                holder,
                getItem(position) as CategoryType
            )
            VIEW_TYPE_MENU_PRODUCT -> bindProductView(
                holder,
                getItem(position) as ProductGroup,
                position
            )
            VIEW_TYPE_MENU_COLOPHON -> bindColophonView(
                holder,
                getItem(position) as ImpressumUiModel
            )

        }
    }

    /**
     * Each branch sets every card field it shows, so a recycled card does not keep a previous
     * category's name, image, time or description.
     */
    private fun bindCategoryView(holder: MenuCardViewHolder, categoryType: CategoryType) {
        holder.itemView.setWillNotCacheDrawing(true)
        // The spoken text is the product_category label followed by the name and description with
        // no separator, then ". " and the time sentence.
        var accessibilityText = TextProvider["menu", "menu", "product_category"]
        when (categoryType) {
            is PopularCategory -> {
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryName(TextProvider["menu", "menu", "popular_dishes"])
                accessibilityText += TextProvider["menu", "menu", "popular_dishes"]
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryImage("")
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryTime("")
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryDescription("")
            }
            is Category -> {
                accessibilityText += categoryType.name
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryImage(categoryType.imagePath)
                // Only the Category branch marks the row itself as not important for
                // accessibility. The card's contentDescription, set below, carries the text.
                ViewCompat.setImportantForAccessibility(
                    holder.itemView,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                )
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryName(categoryType.name)
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryDescription(categoryType.description)
                accessibilityText += categoryType.description.takeUnless { it.isNullOrBlank() }
                    ?: ""
                // Order times are for the weekday of the server time in this country. The same
                // string is shown on the card and substituted for $time in the spoken sentence.
                val orderTimes = categoryType.getOrderTimesStringForWeekDay(
                    serverTimeRepository.getServerTime(
                        country
                    )
                )
                val accessibilityTime = TextProvider["menu", "menu", "category_available_time"]
                    .replace("\$time", orderTimes)
                holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard)
                    .setCategoryTime(orderTimes)
                accessibilityText += ". $accessibilityTime"
            }
        }
        holder.itemView.findViewById<TakeawayCategoryCardView>(R.id.categoryCard).apply {
            contentDescription = accessibilityText
        }
    }

    private fun bindProductView(
        holder: MenuCardViewHolder,
        productGroup: ProductGroup,
        position: Int
    ) {
        // Only emptiness and the first element of this list are used below.
        val productSizes = productGroup.productSizes.values.toList()

        // This finds the nearest category row (a Category or the popular one) before this product.
        // categoryItem is null when none
        // precedes it.
        val items: List<MenuViewType> = getItems().subList(0, position)
        // For [popular, product, Category, product] at position 3, the prefix holds three items
        // and indexOfLast yields 2.
        val categoryPosition: Int = items.indexOfLast { it is CategoryType }
        val categoryItem = if (categoryPosition == -1) null else getItem(categoryPosition)
                as CategoryType

        // When the group has no sizes, nothing on the card is bound, the click listener included.
        if (productSizes.isNotEmpty()) {
            // The card shows the default size, and its price depends on the order mode.
            val productSize = productGroup.defaultSize

            val productName = productGroup.name
            val productPrice: BigDecimal = productSize.getPrice(orderMode)
            val price = asCurrencyString(productPrice, country, language)
            with(holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)) {
                setProductPrice(price)
            }
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductName(productName)

            val isAdditivesAllergensInfoEnabled =
                isAdditivesAllergensInfoEnabled(getAdditivesAllergensMode(country), productSize)

            with(holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)) {
                setInfoButtonEnabled(isAdditivesAllergensInfoEnabled)
            }
            with(holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)) {
                setInfoContentDescription(
                    TextProvider["accessibility", "menu", "show_additives_allergenes"]
                        .replace("\$product", productName)
                )
            }

            // The tag joins the product name and its group's category name with no separator:
            // "Soup" and "Starters" give "SoupStarters".
            with(holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)) {
                tag = productName + productGroup.category.name
            }
            // The listener passes the default size as the AdditivesAllergensProvider, together
            // with the card view.
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setInfoButtonClickListener {
                    onFoodInformationClicked?.invoke(
                        productSize,
                        holder.itemView.findViewById(R.id.productCard)
                    )
                }

            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductDescription(productSize.description)
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductImage(productGroup.imagePath)

            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductEnabled(productGroup.isAvailable)

            // Availability text is cleared first. It is filled only under the popular row or the
            // search-result category, and then comes from the product's own category in menu, not
            // from the header above.
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductAvailability(null)
            if ((categoryItem is Category && categoryItem.id == Category.SEARCH_RESULT_ID) || categoryItem is PopularCategory) {
                holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                    .setProductAvailability(getProductAvailability(productSize))
            }

            // A default size without addition groups gives an empty side-dish line.
            var productSidedishes = ""
            if (productSize.additionGroupIds.isNotEmpty()) {
                productSidedishes = getSideDishes(productSize)
            }
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductSidedishes(productSidedishes)

            // first is the warning shown on the card and second is appended to the spoken
            // description. Both stay empty when the size has no food information.
            var warningText: Pair<String, String> = Pair("", "")
            productSize.foodInformation?.let { foodInfo ->
                warningText = getFoodWarningInfo(
                    foodInformation = foodInfo,
                    orderMode = orderMode,
                    country = country,
                    language = language,
                    additives = productSize.additivesAllergens?.additives
                )
            }
            // Set for every product, so a recycled card loses the warning of the one before.
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setProductWarning(warningText.first)
            with(holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)) {
                contentDescription =
                    getAccessibilityDescription(
                        productGroup,
                        productPrice,
                        productSidedishes,
                        warningText.second
                    )
            }

            // This checks the first size in the map's order rather than the default size, and only
            // for delivery orders.
            val xfmMessage =
                if (orderMode == OrderMode.DELIVERY && productSizes.first().isExcludedFromMinCost) {
                    TextProvider["menu", "menu", "minimum_exclusion"]
                } else {
                    null
                }

            with(holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)) {
                setXfmMessage(xfmMessage)
            }
            bindProductSideDishes(holder, productGroup, position)
        }
    }

    /**
     * Returns the product_available_time text with $time replaced. It returns an empty string when
     * the size's group, its category or that category's order times for the server's weekday are
     * missing or empty.
     */
    private fun getProductAvailability(productSize: ProductSize): String {
        val productGroup = menu.getProductGroupBySizeId(productSize.id)
        val serverTime = serverTimeRepository.getServerTime(country)
        val orderTimes = productGroup?.category?.getOrderTimesStringForWeekDay(serverTime)
        return if (!orderTimes.isNullOrEmpty()) {
            TextProvider["menu", "menu", "product_available_time"]
                .replace("\$time", orderTimes)
        } else
            ""
    }

    // Lists at most MAX_CHOICES side dishes; the flag tells whether further ones remain.
    private fun getSideDishes(productSize: ProductSize): String {
        // Names are appended directly after the choice_of text. A comma follows each name unless
        // it is the last addition of the last group or the cap has just been reached.
        var productSidedishes = TextProvider["menu", "menu", "choice_of"]
        var countSidedishes = 0
        var maxSideDishesReached = false

        var index = 0
        // With one group holding A, B, C and D, the loop writes "A, B, C", stops at three and
        // keeps the flag true, so choice_more is appended. With only A and B it writes "A, B" and
        // the flag ends false.
        while (index < productSize.additionGroupIds.size && countSidedishes < MAX_CHOICES) {
            val additionGroup = menu.getAdditionGroup(productSize.additionGroupIds[index])

            if (additionGroup != null) {
                var j = 0
                while (j < additionGroup.additionIds.size && countSidedishes < MAX_CHOICES) {
                    val addition = menu.getAddition(additionGroup.additionIds[j])
                    productSidedishes += addition?.name
                    // After each name the flag is false only when this was the last addition of
                    // the last group.
                    countSidedishes++
                    maxSideDishesReached =
                        !(index >= productSize.additionGroupIds.size - 1 && j >= additionGroup.additionIds.size - 1)
                    if (maxSideDishesReached && countSidedishes < MAX_CHOICES)
                        productSidedishes += ", "
                    j++
                }
            }
            index++
        }
        if (maxSideDishesReached) {
            productSidedishes += TextProvider["menu", "menu", "choice_more"]
        }
        return productSidedishes
    }

    /**
     * In PREFETCHED mode the info button depends on the size carrying additive or allergen data.
     * In ON_DEMAND mode it is always enabled.
     */
    private fun isAdditivesAllergensInfoEnabled(
        additivesAllergensMode: AdditivesAllergensMode,
        productSize: ProductSize
    ): Boolean {

        return when (additivesAllergensMode) {
            AdditivesAllergensMode.PREFETCHED -> productSize.hasAdditivesAllergens()
            AdditivesAllergensMode.ON_DEMAND -> true
        }
    }

    private fun getAccessibilityDescription(
        productGroup: ProductGroup,
        productPrice: BigDecimal,
        availableChoices: String,
        foodWarning: String
    ): String {
        // signum ignores the scale, so 0 and 0.00 are both read as "free".
        val accessibilityPrice =
            if (productPrice.signum() == 0) {
                TextProvider["basket", "basket", "free"]
            } else {
                asCurrencyString(productPrice, country, language).toAccessibilityString()
            }

        // With choices the text reads "Pizza, <price>, <choices> <hint>", and without them "Pizza,
        // <price>. <hint>". Any warning text is appended directly after.
        val accessibilityText = "${productGroup.name}, $accessibilityPrice"
        // The side-dish hint is chosen when addition groups, counted across all sizes of the group
        // and not only the default one, number more than zero.
        val finalAccessibilityText = accessibilityText.plus(
            if (availableChoices.isNotEmpty()) {
                ", $availableChoices "
            } else {
                ". "
            }
        ).plus(
            TextProvider[
                "accessibility", "menu",
                if (productGroup.productSizes.values.sumOf { it.additionGroupIds.size } > 0) {
                    "cell_sidedish_hint"
                } else {
                    "cell_add_hint"
                }
            ]

        )
        return if (foodWarning.isNotEmpty())
            finalAccessibilityText.plus(foodWarning)
        else finalAccessibilityText
    }

    /**
     * Does nothing when no picker view is attached.
     */
    fun onSideDishSelected(optionGroupPosition: Int, optionPosition: Int) {
        currentListPickerAttachedView?.onSideDishItemSelected(optionGroupPosition, optionPosition)
    }

    private fun bindProductSideDishes(
        holder: MenuCardViewHolder,
        productGroup: ProductGroup,
        position: Int
    ) {
        // Listeners are removed and the container is hidden on every bind, so a recycled card
        // cannot keep another product's handlers or open panel.
        holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard).sideDishContainer.apply {
            clearListeners()
            visibility = View.GONE
        }

        // Only the single position stored in productState counts as expanded, and -1 matches no
        // row.
        val isExpanded = position == productState.sideDishExpandedPosition
        if (isExpanded) {
            restoreSideDishContainerState(
                holder,
                productGroup,
                position,
                holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard).sideDishContainer
            )
        } else {
            // A collapsed card clears its group's entry in productState each time it is bound.
            productState.clear(productGroup)
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard).sideDishContainer.visibility =
                View.GONE
            holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                .setCardState(isExpanded, false)
        }

        holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
            .setOnClickListener {
                // isExpanded is recomputed at tap time. Tapping the open card stores -1 and
                // collapses it, while tapping any other card expands this one;
                // notifyDataSetChanged then rebinds all rows, so the previously open card
                // collapses.
                productState.clearShowMoreState()
                val sizes = productState.getSizes(productGroup, menu)
                // Products with at most one size and no side dishes skip the panel and go straight
                // to the cart with the default size and quantity 1.
                if (showSideDishLayout(sizes)) {
                    val isExpanded = productState.sideDishExpandedPosition != position
                    holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
                        .setCardState(isExpanded, true)
                    productState.sideDishExpandedPosition = if (isExpanded) position else -1
                    onSideDishVisibilityUpdateListener?.invoke(
                        isExpanded,
                        position,
                        productGroup.defaultSize.id
                    )
                    notifyDataSetChanged()
                } else {
                    onProductAddedToCart?.invoke(
                        CartProduct(productGroup, productGroup.defaultSize),
                        1
                    )
                }
            }
    }

    private fun restoreSideDishContainerState(
        holder: MenuCardViewHolder,
        productGroup: ProductGroup,
        position: Int,
        sideDishContainer: TakeawayProductSideDishContainerView
    ) {
        val closeDialogDescription =
            TextProvider["accessibility", "menu", "close_sidedish_dialog"]
        // The quantity comes from productState, so a rebind shows the value already chosen for
        // this group.
        val productQuantity: Int =
            productState.getSelectedQuantity(
                productGroup,
            )
        sideDishContainer.setProductQuantity(
            productQuantity
        )
        // At quantity 1 the decrease button is described as closing the panel, and the increase
        // button as going from 1 to 2. Other quantities leave both descriptions unchanged here.
        if (productQuantity == 1) {
            sideDishContainer.setCountDecreaseContentDescription(closeDialogDescription)
            with(sideDishContainer) {
                setCountIncreaseContentDescription(
                    TextProvider["accessibility", "basket", "increase_product_quantity"]
                        .replace("\$product", productGroup.name)
                        .replace("\$old", productQuantity.toString())
                        .replace("\$new", (productQuantity + 1).toString())
                )
            }
        }
        sideDishContainer.visibility = View.VISIBLE
        val availableSizes = productState.getSizes(
            productGroup,
            menu
        )
        // SideDishRestoreAction receives this adapter, the container, the holder and the position,
        // which the add-to-cart and collapse actions read later.
        sideDishContainer.setSizes(
            productGroup.name,
            availableSizes,
            SideDishRestoreAction(
                this,
                sideDishContainer,
                productGroup,
                closeDialogDescription,
                holder,
                position
            )
        )
    }

    /**
     * Zero sizes give false. One size gives true only if it has side dishes, and two or more sizes
     * always give true.
     */
    private fun showSideDishLayout(sizes: List<Size>): Boolean {
        return if (sizes.size <= 1) {
            !sizes.firstOrNull()?.sideDishes.isNullOrEmpty()
        } else {
            true
        }
    }

    /**
     * Both branches set visibility, so a recycled colophon row matches its current text. A blank
     * colophon hides both the header and the text.
     */
    private fun bindColophonView(holder: MenuCardViewHolder, legalInfo: ImpressumUiModel) {
        if (legalInfo.colophon.isBlank()) {
            holder.itemView.findViewById<TakeawayTextView>(R.id.menucardColophonHeader).visibility =
                View.GONE
            holder.itemView.findViewById<TakeawayTextView>(R.id.menucardColophonText).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<TakeawayTextView>(R.id.menucardColophonHeader).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TakeawayTextView>(R.id.menucardColophonText).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TakeawayTextView>(R.id.menucardColophonText).text =
                legalInfo.colophon
        }
    }

    inner class MenuCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
