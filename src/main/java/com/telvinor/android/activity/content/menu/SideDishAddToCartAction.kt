/*
 * Adds the product configured in the expanded side-dish card to the cart, then collapses the card.
 * It reads the chosen size, choices and quantity from the adapter's ProductState and passes a
 * CartProduct with the matching additions to onProductAddedToCart. It then resets the expanded
 * position, clears the group's state, reports the collapse and rebinds every row.
 */
package com.telvinor.android.activity.content.menu

import com.telvinor.android.repositories.cart.model.cartitems.CartProduct

internal class SideDishAddToCartAction(private val outer: SideDishRestoreAction) : () -> Unit {
    override fun invoke() {
        with(outer.adapter) {
            productState.clearShowMoreState()
            val selectedSizeId = productState.getSelectedSize(
                outer.productGroup,
                menu
            ).id
            // If the selected size id is not in this group, nothing happens and the card stays
            // open.
            outer.productGroup.productSizes[selectedSizeId]?.let {
                val selectedSideDishes = productState.getSelectedChoices(outer.productGroup)
                val selectedChoices = selectedSideDishes?.values?.flatten()?.map { it.id }
                    ?: emptyList()
                val productSideDishes = menu.getAdditionGroups(it.id).flatMap { it.additionIds }
                // Filtering the size's own addition ids keeps the menu's order and drops choices
                // outside this size's groups: the choices [b, x] against a group [a, b, c] give
                // [b].
                val productChoices: List<String> =
                    productSideDishes.filter { selectedChoices.contains(it) }
                val additions = productChoices.mapNotNull { addition -> menu.getAddition(addition) }
                val cartProduct = CartProduct(
                    outer.productGroup,
                    it,
                    additions
                )
                onProductAddedToCart?.invoke(
                    cartProduct,
                    productState.getSelectedQuantity(
                        outer.productGroup
                    )
                )

                productState.sideDishExpandedPosition = -1
                productState.clear(outer.productGroup)
                onSideDishVisibilityUpdateListener?.invoke(
                    false,
                    outer.position,
                    outer.productGroup.defaultSize.id
                )
                notifyDataSetChanged()
            }
        }
    }
}
