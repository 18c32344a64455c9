/*
 * Shows a list that mixes header rows and addition rows, diffed through ListAdapter with
 * ProductAdditionsDiffCallback. getItemViewType maps each item's subtype to a view-type constant,
 * and onCreateViewHolder inflates the binding for that constant. onBindViewHolder then binds the
 * item and, for additions only, wires the two click callbacks the caller supplies.
 */
package com.telvinor.android.productdetails.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.productdetails.databinding.RowProductDetailsAdditionBinding
import com.telvinor.android.productdetails.databinding.RowProductDetailsHeaderBinding
import com.telvinor.android.productdetails.uimodel.ProductDetailsListItemUiModel

class ProductAdditionsAdapter(
    private val onAdditionClicked: (ProductDetailsListItemUiModel.Addition) -> Unit,
    private val onFoodInfoClicked: (AdditivesAllergensInfo) -> Unit
) : ListAdapter<ProductDetailsListItemUiModel, ProductDetailsViewHolder>(ProductAdditionsDiffCallback()) {

    /**
     * The when has no else branch, so every ProductDetailsListItemUiModel subtype must map to a
     * constant here; adding a subtype breaks compilation until it gets a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProductDetailsListItemUiModel.Header -> VIEW_TYPE_HEADER
            is ProductDetailsListItemUiModel.Addition -> VIEW_TYPE_ADDITION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = RowProductDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductDetailsViewHolder.Header(binding)
            }
            VIEW_TYPE_ADDITION -> {
                val binding = RowProductDetailsAdditionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductDetailsViewHolder.Addition(binding)
            }
            else -> error("unknown viewType $viewType")
        }
    }

    /**
     * Each branch safe-casts the item, so if the holder and item kinds ever disagree, the row is
     * left unbound instead of crashing.
     */
    override fun onBindViewHolder(holder: ProductDetailsViewHolder, position: Int) {
        when (holder) {
            is ProductDetailsViewHolder.Header -> (getItem(position) as? ProductDetailsListItemUiModel.Header)?.let {
                holder.bind(it)
            }
            is ProductDetailsViewHolder.Addition -> (getItem(position) as? ProductDetailsListItemUiModel.Addition)?.let { addition ->
                holder.bind(addition)
                // Listeners are set again on every bind and capture this addition, so a recycled
                // holder reports the item it currently shows.
                holder.setOnClickListener {
                    onAdditionClicked(addition)
                }
                // The info tap builds an AdditivesAllergensInfo from the addition's id, title,
                // nutrition facts and size flag rather than passing the addition itself.
                holder.setOnFoodInfoClickListener {
                    onFoodInfoClicked(
                        AdditivesAllergensInfo(
                            addition.id,
                            addition.title,
                            addition.nutritionFacts,
                            addition.isProductSize
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ADDITION = 1
    }
}
