/*
 * Shows a restaurant menu in a RecyclerView with three kinds of row: category headers (a Category
 * or the popular one), product groups, and a legal-info colophon. getItemViewType maps each item's
 * class to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * sends each row to its bind method. productState, handed to the base adapter, is shared by all
 * rows. It records which product row has its side-dish panel open and what has been picked there.
 * Clicks update it and call notifyDataSetChanged, and the rebind rebuilds each panel from it.
 * Results leave through the optional constructor callbacks, and two flags choose between the
 * inline panel and the details page.
 */
package com.telvinor.android.menu.adapter

import android.animation.AnimatorInflater
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.asCurrencyString
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.deprecateddata.CategoryType
import com.telvinor.android.repositories.menu.model.Category
import com.telvinor.android.repositories.menu.model.PopularCategory
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.extensions.toAccessibilityString
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.menu.R
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.activity.content.menu.ProductState
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.ShowDiscountBadgeInMenuList
import com.telvinor.android.productdetails.uimodel.AddProductToBasketParameters
import com.telvinor.android.ui.widget.ColophonCard
import com.telvinor.android.ui.widget.TakeawayProductSideDishContainerView
import com.telvinor.android.ui.widget.TakeawayProductSideDishItemView
import com.telvinor.android.ui.widget.setTextOrHide
import com.telvinor.android.ui.widget.model.Size
import com.telvinor.android.databinding.MenuCardCategoryBinding
import com.telvinor.android.databinding.MenuCardItemBinding
import java.math.BigDecimal

class RestaurantProductAdapter @JvmOverloads constructor(
    private val country: Country,
    private val language: Language,
    private val onFoodInformationClicked: ((AdditivesAllergensInfo, View) -> Unit)? = null,
    private val onProductAddedToCart: ((AddProductToBasketParameters) -> Unit)? = null,
    private val showProductDetailsPage: ((ProductSize) -> Unit)? = null,
    private val onTraderDeclarationLinkClicked: ((String) -> Unit)? = null,
    private val onSendEmail: ((uri: Uri, failureDialogTitle: String, failureDialogMessage: String) -> Unit)? = null,
    private val onSideDishVisibilityUpdateListener: ((isExpanded: Boolean, currentPosition: Int, sizeId: String, groupId: String, isGroupActive: Boolean, isSizeInStock: Boolean, isXfm: Boolean) -> Unit)? = null,
    private val onScrollBy: ((offset: Int) -> Unit)? = null,
    productState: ProductState = ProductState(),
    val serverTimeRepository: ServerTimeRepository,
    val shouldShowProductDetailsPage: Boolean,
    val shouldShowGroceryProductDetailsPage: Boolean,
    val featureManager: FeatureManager,
    val foodWarningUiMapper: FoodWarningUiMapper,
    private val textProvider: TextProvider
) : BaseProductAdapter(productState) {

    /**
     * The first three constants are the view types returned by getItemViewType. MAX_CHOICES caps
     * how many addition names the side-dish summary line lists.
     */
    companion object {
        const val VIEW_TYPE_MENU_SECTION = 1
        const val VIEW_TYPE_MENU_PRODUCT = 2
        const val VIEW_TYPE_MENU_COLOPHON = 3
        const val MAX_CHOICES = 3
    }

    /**
     * Fetched once, on the first discount lookup, and then reused for the adapter's lifetime.
     * Category and availability texts call getServerTime again on every bind.
     */
    private val serverTime by lazy { serverTimeRepository.getServerTime(country) }

    /**
     * The side-dish item view whose list picker opened most recently; onSideDishSelected forwards
     * picks to it. It stays null until a picker opens, and nothing here resets it.
     */
    var currentListPickerAttachedView: TakeawayProductSideDishItemView? = null

    /**
     * Stable ids let RecyclerView keep views matched to items across notifyDataSetChanged, which
     * this adapter calls after every side-dish change. Copying the settings into productState
     * makes its size and basket lookups use the same order mode, country and language as the rows.
     */
    init {
        setHasStableIds(true)
        productState.orderMode = orderMode
        productState.country = country
        productState.language = language
    }

    /**
     * Only the product layout contains sideDishContainerView, so findViewById returns null for the
     * other layouts and the safe call skips them. For product rows, the container gets a formatter
     * that renders BigDecimal prices for this adapter's country and language.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuCardViewHolder {
        val layoutId = when (viewType) {
            VIEW_TYPE_MENU_SECTION -> {
                R.layout.menu_card_category
            }
            VIEW_TYPE_MENU_PRODUCT -> {
                R.layout.menu_card_item
            }
            VIEW_TYPE_MENU_COLOPHON -> {
                R.layout.menu_card_colophon_container
            }
            else -> 0
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val sideDishItemView = view.findViewById<TakeawayProductSideDishContainerView>(R.id.sideDishContainerView)
        sideDishItemView?.setCurrencyStringCreator { bigDecimal ->
            bigDecimal.asCurrencyString(country, language)
        }
        return MenuCardViewHolder(view)
    }

    /**
     * PopularCategory and Category share the header layout. Any other item class throws, so the
     * list may hold only these four classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PopularCategory, is Category -> VIEW_TYPE_MENU_SECTION
            is ProductGroup -> VIEW_TYPE_MENU_PRODUCT
            is ImpressumUiModel -> VIEW_TYPE_MENU_COLOPHON
            else -> throw IllegalStateException("Unknown data type")
        }
    }

    /**
     * Builds a new list by calling getItem for every position, which costs O(n) per call;
     * bindProductView calls it on every product bind.
     */
    override fun getItems() = (0 until itemCount).map { getItem(it) }

    /**
     * Returns the positions of all header rows; for items [Category, PG, PG, PopularCategory] the
     * result is [0, 3].
     */
    override fun getMenuCardCategoryPositions() = getItems().mapIndexedNotNull { index, item -> index.takeIf { item is CategoryType } }

    /**
     * The casts rely on getItemViewType having picked the view type from the same item's class, so
     * each cast matches its branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_MENU_SECTION -> {
                bindCategoryView(holder, getItem(position) as CategoryType)
            }
            VIEW_TYPE_MENU_PRODUCT -> {
                bindProductView(holder, getItem(position) as ProductGroup, position)
            }
            VIEW_TYPE_MENU_COLOPHON -> {
                bindColophonView(holder, getItem(position) as ImpressumUiModel)
            }
        }
    }

    /**
     * Fills the header card and builds its spoken description by appending to a localized prefix.
     * For the popular header, the name depends on the grocery flag, and image, time and
     * description are set to empty strings so a recycled card shows nothing from an earlier
     * category. A regular Category gets its name, image, description and, if present, its
     * order-time text.
     */
    private fun bindCategoryView(holder: RecyclerView.ViewHolder, categoryType: CategoryType) {
        val itemViewHolder = (holder as MenuCardViewHolder)
        holder.itemView.setWillNotCacheDrawing(true)

        var contentDescription = textProvider.get(T.menu.menu_2.product_category)
        if (categoryType is PopularCategory) {
            if (shouldShowGroceryProductDetailsPage) {
                contentDescription += textProvider.get(T.groceries.partner_page.popular_items_category)
                itemViewHolder.itemView.categoryCard.setCategoryName(textProvider.get(T.groceries.partner_page.popular_items_category))
            } else {
                contentDescription += textProvider.get(T.menu.menu_2.popular_dishes)
                itemViewHolder.itemView.categoryCard.setCategoryName(textProvider.get(T.menu.menu_2.popular_dishes))
            }
            itemViewHolder.itemView.categoryCard.setCategoryImage("")
            itemViewHolder.itemView.categoryCard.setCategoryTime("")
            itemViewHolder.itemView.categoryCard.setCategoryDescription("")
        } else if (categoryType is Category) {
            contentDescription += categoryType.name
            itemViewHolder.itemView.categoryCard.setCategoryImage(categoryType.imagePath)

            // The row itself is hidden from accessibility, so TalkBack reads the card's
            // contentDescription, set at the end of this method.
            ViewCompat.setImportantForAccessibility(holder.itemView, View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            itemViewHolder.itemView.categoryCard.setCategoryName(categoryType.name)
            itemViewHolder.itemView.categoryCard.setCategoryDescription(categoryType.description)
            // A null or blank description adds nothing to the spoken text.
            contentDescription += categoryType.description.takeUnless { it.isNullOrBlank() } ?: ""
            // Empty order-time text becomes null, and the else branch below then passes null to
            // clear the time.
            val categoryTime = categoryType.getOrderTimesStringForWeekDay(serverTimeRepository.getServerTime(country)).ifEmpty { null }
            if (categoryTime != null) {
                // The backslash stops Kotlin from treating $time as a template, so the literal
                // placeholder is replaced. For example, "Available $time" with "12:00-15:00" gives
                // "Available 12:00-15:00".
                val availableTime = textProvider.get(T.menu.menu_2.category_available_time).replace("\$time", categoryTime)
                itemViewHolder.itemView.categoryCard.setCategoryTime(availableTime)
                contentDescription += ". $availableTime"
            } else {
                itemViewHolder.itemView.categoryCard.setCategoryTime(null)
            }
        }

        holder.itemView.categoryCard.contentDescription = contentDescription
    }

    /**
     * Binds a product card. The discount badge depends on a feature flag, the press animator is
     * loaded only when the details page is enabled, and the foreground follows isHighlighted.
     * Everything else needs a non-empty size map and a default size for the current order mode:
     * price, texts, age label, availability, side-dish summary, warning, spoken description, xfm
     * message and, last, the side-dish panel and click handlers.
     */
    private fun bindProductView(holder: RecyclerView.ViewHolder, productGroup: ProductGroup, position: Int) {
        val itemViewHolder = (holder as MenuCardViewHolder)

        // The descriptions cover every size id of the group. They use the lazily cached serverTime
        // and the current orderMode.
        if (featureManager.get(ShowDiscountBadgeInMenuList()).value) {
            itemViewHolder.itemView.productCard.setProductDiscounts(
                textProvider.get(T.menu.menu_2.offer_badge),
                productGroup.getProductSizesIds().toSet().getDiscountsDescriptions(serverTime, orderMode)
            )
        }

        if (shouldShowProductDetailsPage) {
            itemViewHolder.itemView.productCard.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                itemViewHolder.itemView.context,
                R.animator.card_list_item_animator
            )
        }

        // Highlighted groups get the dish_selector foreground; all others get
        // product_item_background.
        itemViewHolder.itemView.productCard.setForeground(
            if (productGroup.isHighlighted) {
                R.drawable.dish_selector
            } else {
                R.drawable.product_item_background
            }
        )
        val productSizes = productGroup.productSizes.values.toList()
        // Finds the nearest category header (a Category or the popular one) before this row; the
        // row itself is excluded by subList. For items [Category, PG, PG] at position 2, the
        // sublist is [Category, PG] and the result is 0. Having no header above gives -1, which
        // becomes null. This walks the whole list up to the row on every bind.
        val categoryPosition = getItems().subList(0, position).indexOfLast { it is CategoryType }.takeIf { it != -1 }
        val category = categoryPosition?.let { getItem(categoryPosition) as CategoryType }
        if (productSizes.isNotEmpty()) {
            // With no default size for the current order mode, the method stops here and binds
            // none of the fields below.
            val defaultSize = productGroup.getDefaultSizeByOrderMode(orderMode) ?: return

            val productName = productGroup.name
            // The BigDecimal is kept next to its display string because the spoken description
            // reads a zero price as free.
            val price = defaultSize.getPrice(orderMode)
            val productPrice = price.asCurrencyString(country, language)

            itemViewHolder.itemView.productCard.setProductPrice(productPrice)
            itemViewHolder.itemView.productCard.setProductName(productName)
            itemViewHolder.itemView.productCard.setInfoButtonEnabled(!shouldShowGroceryProductDetailsPage)
            itemViewHolder.itemView.productCard.setInfoContentDescription(
                textProvider.get(T.accessibility.menu.show_additives_allergenes).replace("\$product", productName)
            )
            // The tag is the product name joined directly to its category name; "Pizza" and
            // "Mains" give "PizzaMains".
            itemViewHolder.itemView.productCard.tag = productName + productGroup.category.name
            // The info button always reports the default size with itemIsProductSize true; the
            // side-dish panel's info listener reports additions with false.
            itemViewHolder.itemView.productCard.setInfoButtonClickListener {
                onFoodInformationClicked?.invoke(
                    AdditivesAllergensInfo(
                        itemId = defaultSize.id,
                        itemTitle = defaultSize.name,
                        itemNutritionFacts = defaultSize.foodInformation?.nutritionFacts,
                        itemIsProductSize = true
                    ),
                    itemViewHolder.itemView.productCard
                )
            }
            itemViewHolder.itemView.productCard.setProductDescription(defaultSize.description)
            itemViewHolder.itemView.productCard.setProductImage(productGroup.imagePath)

            // Ages are looked up by default size id and printed as a whole number plus "+"; 18.0
            // becomes "18+", and toInt truncates 16.5 to "16+". A missing entry gives an empty
            // string.
            val ageRestriction = getMenuPageData().productAgeRestrictions[defaultSize.id]
            val ageRestrictionString = ageRestriction?.let { "${it.toInt()}+" }.orEmpty()
            itemViewHolder.itemView.productCard.getAgeRestrictionTextView().setTextOrHide(ageRestrictionString)

            // In both modes the card is enabled only when the default size is in stock and the
            // group is available.
            if (shouldShowGroceryProductDetailsPage) {
                itemViewHolder.itemView.productCard.setGroceryProductEnabled(defaultSize.inStock && productGroup.isAvailable)
            } else {
                itemViewHolder.itemView.productCard.setProductEnabled(defaultSize.inStock && productGroup.isAvailable)
            }

            // Cleared first so a recycled card does not keep old text. The text is set only for
            // rows under the search-result category or the popular header.
            itemViewHolder.itemView.productCard.setProductAvailability(null)
            if ((category is Category && category.id == Category.SEARCH_RESULT_ID) || category is PopularCategory) {
                itemViewHolder.itemView.productCard.setProductAvailability(getProductAvailability(defaultSize))
            }

            // The summary is built only when the default size has addition groups; otherwise it is
            // an empty string, which the spoken description treats as having no choices.
            val sideDishes = if (defaultSize.additionGroupIds.isNotEmpty()) {
                getSideDishes(defaultSize)
            } else {
                ""
            }
            itemViewHolder.itemView.productCard.setProductSidedishes(sideDishes)

            // The mapper runs only when the default size has food information. Otherwise the
            // warning is null, and the spoken text gets no warning.
            val foodWarningUi = defaultSize.foodInformation?.let {
                foodWarningUiMapper.mapFromDomain(
                    FoodWarningUiMapper.Parameters(
                        foodInformation = it,
                        orderMode = orderMode,
                        country = country,
                        language = language,
                        additives = defaultSize.additivesAllergens?.additives
                    )
                )
            }
            itemViewHolder.itemView.productCard.setProductWarning(foodWarningUi?.warning)
            itemViewHolder.itemView.productCard.contentDescription = getAccessibilityDescription(
                productGroup = productGroup,
                productPrice = price,
                availableChoices = sideDishes,
                foodWarning = foodWarningUi?.talkbackWarning.orEmpty()
            )

            // This checks the first size of the group, not defaultSize, and only in delivery mode.
            val xfmMessage = if (orderMode == OrderMode.DELIVERY && productSizes.first().isExcludedFromMinCost) {
                textProvider.get(T.menu.menu_2.minimum_exclusion)
            } else {
                null
            }
            itemViewHolder.itemView.productCard.setXfmMessage(xfmMessage)

            // The side-dish panel and click handlers are wired last, after all card content is
            // set.
            bindProductSideDishes(itemViewHolder, productGroup, defaultSize, position)
        }
    }

    /**
     * Looks up the product's group by size id in the whole menu and fills "$time" with its own
     * category's order times for today's server time. It returns an empty string when the group is
     * unknown or has no order times. The category used is the product's own, not the header above
     * the row.
     */
    private fun getProductAvailability(defaultSize: ProductSize): String {
        val productGroup = getMenuPageData().menu.getProductGroupBySizeId(defaultSize.id) ?: return ""
        val productOrderTime = productGroup.category.getOrderTimesStringForWeekDay(serverTimeRepository.getServerTime(country)) ?: ""
        val availableTime = textProvider.get(T.menu.menu_2.product_available_time)
            .replace("\$time", productOrderTime)
        return if (productOrderTime.isNotEmpty()) {
            availableTime
        } else {
            ""
        }
    }

    /**
     * Lists up to MAX_CHOICES addition names, in order, across the default size's groups, and adds
     * the "more" text when any remain. For groups [[A,B],[C,D]] the result is prefix + "A, B, C" +
     * more: the count reaches 3 at C, so no comma follows it, and D stops both loops. For a single
     * group [A,B] it is prefix + "A, B" with no suffix.
     */
    private fun getSideDishes(defaultSize: ProductSize): String {
        var availableChoices = textProvider.get(T.menu.menu_2.choice_of)
        var count = 0
        var showMore = false

        // The labeled run lets the inner lambda leave both loops once the cap is hit.
        // return@forEachIndexed only skips a group that cannot be found.
        run outer@{
            defaultSize.additionGroupIds.forEachIndexed { i, groupId ->
                val additionGroup = getMenuPageData().menu.getAdditionGroup(groupId) ?: return@forEachIndexed
                additionGroup.additionIds.forEachIndexed { j, additionId ->
                    if (count < MAX_CHOICES) {
                        val addition = getMenuPageData().menu.getAddition(additionId)
                        availableChoices += addition?.name
                        count++
                        showMore = !(i >= defaultSize.additionGroupIds.size - 1 && j >= additionGroup.additionIds.size - 1)
                        if (showMore && count < MAX_CHOICES) {
                            availableChoices += ", "
                        }
                    } else return@outer
                }
            }
        }

        if (showMore) {
            availableChoices += textProvider.get(T.menu.menu_2.choice_more)
        }
        return availableChoices
    }

    /**
     * Builds "name, price" and then either ", choices " or ". ". A hint follows: the side-dish
     * hint if any size of the group has addition groups, otherwise the add hint. Any food warning
     * comes last. A zero price is read with the free text; for example, a free soup with no
     * choices gives "Soup, free. " plus the add hint.
     */
    private fun getAccessibilityDescription(productGroup: ProductGroup, productPrice: BigDecimal, availableChoices: String, foodWarning: String): String {
        val priceString = if (productPrice.signum() == 0) {
            textProvider.get(T.basket.basket_2.free)
        } else {
            productPrice.asCurrencyString(country, language).toAccessibilityString()
        }
        var contentDescription = "${productGroup.name}, $priceString"
        contentDescription +=
            if (availableChoices.isNotEmpty()) {
                ", $availableChoices "
            } else {
                ". "
            }
        contentDescription +=
            if (productGroup.productSizes.values.sumBy { productSize -> productSize.additionGroupIds.size } > 0) {
                textProvider.get(T.accessibility.menu.cell_sidedish_hint)
            } else {
                textProvider.get(T.accessibility.menu.cell_add_hint)
            }
        if (foodWarning.isNotEmpty()) {
            contentDescription += foodWarning
        }
        return contentDescription
    }

    /**
     * Passes a picker selection to the most recently opened list picker; nothing happens if none
     * has opened yet.
     */
    override fun onSideDishSelected(index: Int, type: Int) {
        currentListPickerAttachedView?.onSideDishItemSelected(index, type)
    }

    /**
     * Views are recycled, so each bind clears the container's listeners and hides it. Only the row
     * at productState.sideDishExpandedPosition is rebuilt as expanded. A card click goes to the
     * details page in grocery mode or when details are enabled; otherwise it toggles the inline
     * panel.
     */
    private fun bindProductSideDishes(holder: MenuCardViewHolder, productGroup: ProductGroup, productSize: ProductSize, position: Int) {
        val sideDishContainerView = holder.itemView.productCard.sideDishContainer
        sideDishContainerView.clearListeners()
        sideDishContainerView.visibility = View.GONE
        val isExpanded = (position == productState.sideDishExpandedPosition)

        if (isExpanded) {
            restoreSideDishContainerState(holder, productGroup, position, sideDishContainerView)
        } else {
            // Every collapsed row clears its group's state, so picks survive only while that row
            // is the expanded one.
            productState.clear(productGroup)
            sideDishContainerView.visibility = View.GONE
            holder.itemView.productCard.setCardState(isExpanded, false)
        }

        // In grocery mode the add button is hidden when the partner is closed, the group is
        // unavailable or the default size is out of stock. A click opens the details page when
        // sizes or side dishes need choosing. Otherwise it adds the default parameters directly,
        // and does nothing if they are null.
        if (shouldShowGroceryProductDetailsPage) {
            if (shouldHideAddButton(productGroup)) {
                holder.itemView.productCard.getAddButton().visibility = View.GONE
            } else {
                holder.itemView.productCard.getAddButton().visibility = View.VISIBLE
                holder.itemView.productCard.getAddButton().setOnClickListener {
                    val sizes = productState.getSizes(productGroup, getMenuPageData().menu)
                    if (shouldShowGroceryProductDetailsPage && showSideDishLayout(sizes)) {
                        showProductDetailsPage?.invoke(productSize)
                    } else {
                        val product =
                            getDefaultAddToBasketParameters(productGroup, orderMode) ?: return@setOnClickListener
                        onProductAddedToCart?.invoke(product)
                    }
                }
            }
        }

        holder.itemView.productCard.setOnClickListener {
            productState.clearShowMoreState()

            if (shouldShowGroceryProductDetailsPage) {
                showProductDetailsPage?.invoke(productGroup.defaultSize)
                return@setOnClickListener
            }

            val sizes = productState.getSizes(productGroup, getMenuPageData().menu)
            if (shouldShowProductDetailsPage) {
                showProductDetailsPage?.invoke(productSize)
                return@setOnClickListener
            }
            // Only one row is expanded at a time. Say row 4 is expanded and row 7 is clicked: the
            // position becomes 7, and the full rebind collapses row 4 and clears its state.
            // Clicking row 7 again sets -1.
            val shouldExpand = productState.sideDishExpandedPosition != position
            holder.itemView.productCard.setCardState(shouldExpand, true)
            productState.sideDishExpandedPosition = if (shouldExpand) position else -1
            onSideDishVisibilityUpdateListener?.invoke(
                shouldExpand,
                position,
                productGroup.defaultSize.id,
                productGroup.id,
                productGroup.isAvailable,
                productGroup.defaultSize.inStock,
                sizes.first().isXfm
            )
            notifyDataSetChanged()
        }
    }

    private fun shouldHideAddButton(productGroup: ProductGroup): Boolean =
        isGroceryPartnerClosed() || !productGroup.isAvailable || !productGroup.defaultSize.inStock

    /**
     * Rebuilds the expanded panel from productState on every rebind. At quantity 1, the decrease
     * button gets the close-dialog description. The increase description is set only here, and
     * only at quantity 1. All listeners are attached inside the setSizes callback, so the
     * container has none until it runs that callback.
     */
    private fun restoreSideDishContainerState(holder: MenuCardViewHolder, productGroup: ProductGroup, position: Int, sideDishContainerView: TakeawayProductSideDishContainerView) {
        val closeSideDishDialogContentDescription = textProvider.get(T.accessibility.menu.close_sidedish_dialog)
        val selectedQuantity = productState.getSelectedQuantity(productGroup)

        sideDishContainerView.setProductQuantity(selectedQuantity)

        if (selectedQuantity == 1) {
            sideDishContainerView.setCountDecreaseContentDescription(closeSideDishDialogContentDescription)

            val oldQuantity = selectedQuantity.toString()
            val newQuantity = (selectedQuantity + 1).toString()
            // The placeholders take the product name and the quantities; at quantity 1, $old
            // becomes "1" and $new becomes "2".
            val increaseContentDescription = textProvider.get(T.accessibility.basket.increase_product_quantity)
                .replace("\$product", productGroup.name)
                .replace("\$old", oldQuantity)
                .replace("\$new", newQuantity)

            sideDishContainerView.setCountIncreaseContentDescription(increaseContentDescription)
        }

        sideDishContainerView.visibility = View.VISIBLE

        val sizes = productState.getSizes(productGroup, getMenuPageData().menu)
        sideDishContainerView.setSizes(productGroup.name, sizes) {
            sideDishContainerView.restoreContainerState(
                productState.getSelectedSize(productGroup, getMenuPageData().menu),
                productState.getSelectedChoices(productGroup),
                productState.showMoreLessState
            )
            // Stores the new quantity and updates the decrease description; at 3 it reads from "3"
            // to "2", and at 1 it uses the close text.
            sideDishContainerView.setOnQuantityChangedListener { quantity ->
                productState.setSelectedQuantity(productGroup, quantity)
                if (quantity == 1) {
                    sideDishContainerView.setCountDecreaseContentDescription(closeSideDishDialogContentDescription)
                } else {
                    val decreaseContentDescription = textProvider.get(T.accessibility.basket.decrease_product_quantity)
                        .replace("\$product", productGroup.name)
                        .replace("\$old", quantity.toString())
                        .replace("\$new", (quantity - 1).toString())

                    sideDishContainerView.setCountDecreaseContentDescription(decreaseContentDescription)
                }
            }
            // Closing resets the expanded position and the group's state, collapses the card with
            // animation, reports false and rebinds all rows.
            sideDishContainerView.setOnCloseClickListener {
                productState.sideDishExpandedPosition = -1
                productState.clear(productGroup)
                holder.itemView.productCard.setCardState(false, true)

                onSideDishVisibilityUpdateListener?.invoke(
                    false,
                    position,
                    productGroup.defaultSize.id,
                    productGroup.id,
                    productGroup.isAvailable,
                    productGroup.defaultSize.inStock,
                    sizes.first().isXfm
                )

                notifyDataSetChanged()
            }
            // If no basket parameters can be built, nothing is reported, but the panel still
            // closes and its state is cleared. The card collapses through the rebind, since this
            // row no longer matches the expanded position.
            sideDishContainerView.setOnAddToBasketClickListener {
                productState.getAddToBasketParameters(productGroup, getMenuPageData().menu)?.let { product ->
                    onProductAddedToCart?.invoke(product)
                }
                productState.sideDishExpandedPosition = -1
                productState.clear(productGroup)

                onSideDishVisibilityUpdateListener?.invoke(
                    false,
                    position,
                    productGroup.defaultSize.id,
                    productGroup.id,
                    productGroup.isAvailable,
                    productGroup.defaultSize.inStock,
                    sizes.first().isXfm
                )

                notifyDataSetChanged()
            }
            // Clicks are ignored when the addition is missing or has no food information.
            sideDishContainerView.setOnFoodInfoClickListener { view, viewChoice ->
                val addition = getMenuPageData().menu.getAddition(viewChoice.id)
                if (addition?.foodInformation == null) {
                    return@setOnFoodInfoClickListener
                }
                onFoodInformationClicked?.invoke(
                    AdditivesAllergensInfo(
                        itemId = addition.id,
                        itemTitle = addition.name,
                        itemNutritionFacts = addition.foodInformation?.nutritionFacts,
                        itemIsProductSize = false
                    ),
                    view
                )
            }
            // Choice, size and show-more changes are stored first and then trigger a full rebind,
            // which runs this method again with the new state.
            sideDishContainerView.setOnChoiceSelectedListener { _, listId, choices ->
                productState.setSelectedChoices(productGroup, listId, choices)
                notifyDataSetChanged()
            }
            sideDishContainerView.setOnSizeSelectedListener { size ->
                productState.setSelectedSize(productGroup, size)
                notifyDataSetChanged()
            }
            sideDishContainerView.setOnListPickerOpenedListener { view ->
                currentListPickerAttachedView = view
            }
            sideDishContainerView.setScrollBy { offset ->
                onScrollBy?.invoke(offset)
            }
            sideDishContainerView.setOnShowMoreLessListener { isShowingMoreLessVisible, _ ->
                productState.showMoreLessState = isShowingMoreLessVisible
                notifyDataSetChanged()
            }
            // Marks the card expanded and sends a focus event so TalkBack moves to it.
            holder.itemView.productCard.setCardState(true, true)
            holder.itemView.productCard.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * False only when there is at most one size and it has no side dishes, or when the list is
     * empty. One size with empty sideDishes gives false and is added directly; two sizes give
     * true.
     */
    private fun showSideDishLayout(sizes: List<Size>): Boolean =
        !(sizes.size <= 1 && sizes.firstOrNull()?.sideDishes.isNullOrEmpty())

    /**
     * The colophon layout's root view is the ColophonCard. The callbacks are wrapped so that a
     * missing one becomes a no-op.
     */
    private fun bindColophonView(holder: RecyclerView.ViewHolder, legalInfo: ImpressumUiModel) {
        val colophonCard = holder.itemView as ColophonCard
        colophonCard.setup(
            legalInfo.colophon,
            legalInfo.traderDeclaration,
            legalInfo.brandName,
            legalInfo.emailUri,
            legalInfo.emailFailureDialogTitle,
            legalInfo.emailFailureDialogMessage,
            onTraderDeclarationLinkClicked = { url ->
                onTraderDeclarationLinkClicked?.invoke(url)
            },
            onSendEmail = { uri, dialogTitle, dialogFailureMessage ->
                onSendEmail?.invoke(uri, dialogTitle, dialogFailureMessage)
            }
        )
    }

    inner class MenuCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/**
 * Each access calls bind, which looks the views up again, and bindProductView reads this property
 * many times per bind. It is valid only on views inflated from the product layout.
 */
private val View.productCard get() = MenuCardItemBinding.bind(this).productCard

/**
 * Like productCard, it binds again on each access and is valid only on header views.
 */
private val View.categoryCard get() = MenuCardCategoryBinding.bind(this).categoryCard
