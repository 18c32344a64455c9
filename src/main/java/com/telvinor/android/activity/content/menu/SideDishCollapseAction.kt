/*
 * Collapses the expanded side-dish card without adding anything to the cart. It resets the
 * expanded position to -1, clears the group's entry in ProductState, sets the card to its
 * collapsed state, reports the collapse and rebinds every row.
 */
package com.telvinor.android.activity.content.menu

import com.telvinor.android.R
import com.telvinor.android.ui.widget.TakeawayProductCardView

internal class SideDishCollapseAction(private val outer: SideDishRestoreAction) : () -> Unit {
    override fun invoke() {
        outer.adapter.productState.sideDishExpandedPosition = -1
        outer.adapter.productState.clear(outer.productGroup)
        outer.holder.itemView.findViewById<TakeawayProductCardView>(R.id.productCard)
            .setCardState(false, true)
        outer.adapter.onSideDishVisibilityUpdateListener?.invoke(
            false,
            outer.position,
            outer.productGroup.defaultSize.id
        )
        outer.adapter.notifyDataSetChanged()
    }
}
