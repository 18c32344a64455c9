/*
 * Runs as a function once a card's side-dish panel is ready. It first pushes the adapter's saved
 * size, choices and show-more state into the container. It then wires every container callback
 * back into that shared productState, so later rebinds see the same selection. Changes to choices,
 * size and show-more call notifyDataSetChanged, so every card rebinds from the state; quantity
 * changes do not. Closing and adding to the basket go to SideDishCollapseAction and
 * SideDishAddToCartAction, which receive this action and so its adapter, group, holder and
 * position.
 */
package com.telvinor.android.activity.content.menu

import com.telvinor.android.R
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.ui.widget.TakeawayProductCardView
import com.telvinor.android.ui.widget.TakeawayProductSideDishContainerView

/**
 * Once the side-dish panel of an expanded card shows its sizes: restores what was picked for the
 * product and keeps each change in the adapter's product state.
 */
internal class SideDishRestoreAction(
    val adapter: ProductAdapter,
    private val container: TakeawayProductSideDishContainerView,
    val productGroup: ProductGroup,
    private val closeDialogDescription: String,
    val holder: ProductAdapter.MenuCardViewHolder,
    val position: Int
) : () -> Unit {

    override fun invoke() {
        val productState = adapter.productState
        container.restoreContainerState(
            productState.getSelectedSize(productGroup, adapter.menu),
            productState.getSelectedChoices(productGroup),
            productState.showMoreLessState
        )
        container.setOnQuantityChangedListener { quantity ->
            productState.setSelectedQuantity(productGroup, quantity)
            // Once the quantity reaches 1, the decrease button is described with
            // closeDialogDescription; nothing here resets that description when the quantity rises
            // again.
            if (quantity == 1) container.setCountDecreaseContentDescription(closeDialogDescription)
        }
        container.setOnCloseClickListener(SideDishCollapseAction(this))
        container.setOnAddToBasketClickListener(SideDishAddToCartAction(this))
        container.setOnFoodInfoClickListener { view, choice ->
            adapter.menu.getAddition(choice.id)?.let { adapter.onFoodInformationClicked?.invoke(it, view) }
        }
        container.setOnChoiceSelectedListener { _, sideDishId, choices ->
            productState.setSelectedChoices(productGroup, sideDishId, choices)
            adapter.notifyDataSetChanged()
        }
        container.setOnSizeSelectedListener { size ->
            productState.setSelectedSize(productGroup, size)
            adapter.notifyDataSetChanged()
        }
        container.setOnListPickerOpenedListener { adapter.setCurrentListPickerAttachedView(it) }
        container.setScrollBy { offset -> adapter.onScrollBy?.invoke(offset) }
        container.setOnShowMoreLessListener { showMore, _ ->
            productState.showMoreLessState = showMore
            adapter.notifyDataSetChanged()
        }
        holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard).setCardState(true, true)
    }
}
