/*
 * A side-dish panel that decides nothing itself: taps on sizes, choices, show more or less and the
 * quantity are reported to listeners, and the owner redraws it by calling restoreContainerState.
 * setSizes must come first, since the rebuild reads the stored sizes, and the currency formatter
 * should be set before that, because rows capture it when built. The bottom row holds minus, count
 * and plus, a flexible spacer and the add-to-basket label. clearListeners drops every callback, so
 * the panel stops reporting to its previous owner.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.widget.model.Choice
import com.telvinor.android.ui.widget.model.SideDish
import com.telvinor.android.ui.widget.model.Size
import java.math.BigDecimal

/**
 * The side-dish panel of a product card: its sizes, the side dishes of the chosen size (the first
 * [SIDE_DISHES_SHOWN] until "more" is tapped), the quantity and the button that adds it to the
 * basket. It reports every change to its listeners, which keep the state and restore it.
 */
class TakeawayProductSideDishContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Formats prices for size and choice labels; the default gives plain decimals, so a price of
     * 3.50 reads "3.50".
     */
    private var currencyString: (BigDecimal) -> String = { it.toPlainString() }
    private var sizes: List<Size> = emptyList()
    private var quantity = 1
    /**
     * Only restoreContainerState changes this; a tap on show more or less just reports the wanted
     * state.
     */
    private var showingMore = false

    private var onQuantityChanged: ((Int) -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onAddToBasket: (() -> Unit)? = null
    private var onFoodInfoClicked: ((View, Choice) -> Unit)? = null
    private var onChoiceSelected: ((SideDish, String, List<Choice>) -> Unit)? = null
    private var onSizeSelected: ((Size) -> Unit)? = null
    private var onListPickerOpened: ((TakeawayProductSideDishItemView) -> Unit)? = null
    private var scrollBy: ((Int) -> Unit)? = null
    private var onShowMoreLess: ((Boolean, Int) -> Unit)? = null

    private val sizeGroup = RadioGroup(context)
    private val sideDishItems = LinearLayout(context).apply { orientation = VERTICAL }
    private val showMoreLess = TakeawayTextView(context).apply {
        // Reports the flipped state and the number of side-dish rows now shown without changing
        // anything, so the owner must restore the panel to apply it.
        setOnClickListener { onShowMoreLess?.invoke(!showingMore, sideDishItems.childCount) }
    }
    private val decrease = TakeawayTextView(context).apply {
        id = R.id.sideDishDecrease
        text = "−"
        setPadding(24, 16, 24, 16)
        // At quantity 1 the minus closes the panel instead of going to 0; above that it lowers the
        // count by one.
        setOnClickListener { if (quantity == 1) onClose?.invoke() else changeQuantity(quantity - 1) }
    }
    private val quantityText = TakeawayTextView(context).apply { id = R.id.sideDishQuantity }
    private val increase = TakeawayTextView(context).apply {
        id = R.id.sideDishIncrease
        text = "+"
        setPadding(24, 16, 24, 16)
        setOnClickListener { changeQuantity(quantity + 1) }
    }
    private val addToBasket = TakeawayTextView(context).apply {
        id = R.id.sideDishAddToBasket
        text = TextProvider.get("menu", "menu", "add_to_basket")
        setPadding(24, 16, 24, 16)
        setOnClickListener { onAddToBasket?.invoke() }
    }

    init {
        orientation = VERTICAL
        addView(sizeGroup)
        addView(sideDishItems)
        addView(showMoreLess)
        addView(LinearLayout(context).apply {
            listOf(decrease, quantityText, increase).forEach { addView(it) }
            // A zero-width spacer with weight 1 pushes add to basket to the row's end.
            addView(View(context), LayoutParams(0, 0, 1f))
            addView(addToBasket)
        })
        // Starts at 1 without reporting it, matching the minus rule above.
        setProductQuantity(1)
    }

    fun setCurrencyStringCreator(creator: (BigDecimal) -> String) {
        currencyString = creator
    }

    fun clearListeners() {
        onQuantityChanged = null
        onClose = null
        onAddToBasket = null
        onFoodInfoClicked = null
        onChoiceSelected = null
        onSizeSelected = null
        onListPickerOpened = null
        scrollBy = null
        onShowMoreLess = null
    }

    fun setProductQuantity(quantity: Int) {
        // Updates only the display and the value the minus reads; listeners are not told.
        this.quantity = quantity
        quantityText.text = quantity.toString()
    }

    fun setCountDecreaseContentDescription(description: String) {
        decrease.contentDescription = description
    }

    fun setCountIncreaseContentDescription(description: String) {
        increase.contentDescription = description
    }

    /** Offers the sizes of the named product; [onSet] runs once the panel shows them. */
    fun setSizes(productName: String, sizes: List<Size>, onSet: () -> Unit) {
        this.sizes = sizes
        contentDescription = productName
        // onSet runs synchronously after the sizes are stored, so a restore called from it sees
        // them.
        onSet()
    }

    /** Shows the size, the choices and the more-or-less state as they were picked. */
    fun restoreContainerState(selectedSize: Size, selectedChoices: Map<String, List<Choice>>?, showMoreLessState: Boolean) {
        showingMore = showMoreLessState
        // Clearing any check listener keeps the rebuild from reporting as if the user had picked.
        sizeGroup.setOnCheckedChangeListener(null)
        sizeGroup.removeAllViews()
        // With a single size, or none, there is nothing to pick, so the group is hidden.
        sizeGroup.visibility = if (sizes.size > 1) VISIBLE else GONE
        sizes.forEach { size ->
            sizeGroup.addView(RadioButton(context).apply {
                id = generateViewId()
                text = "${size.name} ${currencyString(size.price)}"
                isChecked = size.id == selectedSize.id
                // A tap on the size already shown does nothing; another size is only reported, and
                // the panel changes when the owner restores it with that size.
                setOnClickListener { if (size.id != selectedSize.id) onSizeSelected?.invoke(size) }
            })
        }
        sideDishItems.removeAllViews()
        // With 5 side dishes and showingMore false only the first 2 rows are built and the toggle
        // below shows; with 2 or fewer it stays hidden.
        val shown = if (showingMore) selectedSize.sideDishes else selectedSize.sideDishes.take(SIDE_DISHES_SHOWN)
        // Each row gets its saved choices by side-dish id; a missing entry or a null map gives
        // none.
        shown.forEach { sideDish ->
            sideDishItems.addView(TakeawayProductSideDishItemView(
                context,
                sideDish,
                currencyString,
                { onListPickerOpened?.invoke(it) },
                { choices -> onChoiceSelected?.invoke(sideDish, sideDish.id, choices) },
                { view, choice -> onFoodInfoClicked?.invoke(view, choice) }
            ).apply { setSelectedChoices(selectedChoices?.get(sideDish.id).orEmpty()) })
        }
        showMoreLess.visibility = if (selectedSize.sideDishes.size > SIDE_DISHES_SHOWN) VISIBLE else GONE
        showMoreLess.text = TextProvider.get("menu", "menu", if (showingMore) "show_less" else "show_more")
        // Posting waits until the rebuilt panel is laid out, so scrollBy gets its new height.
        post { scrollBy?.invoke(height) }
    }

    private fun changeQuantity(quantity: Int) {
        // The display changes before the listener hears the new count.
        setProductQuantity(quantity)
        onQuantityChanged?.invoke(quantity)
    }

    fun setOnQuantityChangedListener(listener: (Int) -> Unit) {
        onQuantityChanged = listener
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnAddToBasketClickListener(listener: () -> Unit) {
        onAddToBasket = listener
    }

    fun setOnFoodInfoClickListener(listener: (View, Choice) -> Unit) {
        onFoodInfoClicked = listener
    }

    fun setOnChoiceSelectedListener(listener: (SideDish, String, List<Choice>) -> Unit) {
        onChoiceSelected = listener
    }

    fun setOnSizeSelectedListener(listener: (Size) -> Unit) {
        onSizeSelected = listener
    }

    fun setOnListPickerOpenedListener(listener: (TakeawayProductSideDishItemView) -> Unit) {
        onListPickerOpened = listener
    }

    fun setScrollBy(listener: (Int) -> Unit) {
        scrollBy = listener
    }

    fun setOnShowMoreLessListener(listener: (Boolean, Int) -> Unit) {
        onShowMoreLess = listener
    }

    companion object {
        const val SIDE_DISHES_SHOWN = 2
    }
}
