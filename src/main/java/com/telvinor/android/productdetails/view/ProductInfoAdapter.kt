/*
 * Renders grocery product information as a list of info sections, verified-info sections and a
 * disclaimer, diffed through ListAdapter with ProductInfoDiffCallback. Each item subtype maps to
 * its own view-type constant, which selects the binding to inflate and the holder to create.
 * Binding then safe-casts the item back to the subtype that holder expects. Only the disclaimer
 * row is interactive, and it receives the contact callback given to the constructor.
 */
package com.telvinor.android.productdetails.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telvinor.android.productdetails.databinding.RowProductInfoBinding
import com.telvinor.android.productdetails.databinding.RowProductInfoDisclaimerBinding
import com.telvinor.android.productdetails.databinding.RowProductVerifiedInfoBinding
import com.telvinor.android.productdetails.uimodel.GroceryDetailsListItemUiModel

class ProductInfoAdapter(
    private val onDisclaimerContactClicked: (contactEmail: String) -> Unit,
) : ListAdapter<GroceryDetailsListItemUiModel, ProductInfoViewHolder>(ProductInfoDiffCallback()) {

    companion object {
        const val VIEW_TYPE_INFO = 0
        const val VIEW_TYPE_VERIFIED_INFO = 1
        const val VIEW_TYPE_DISCLAIMER = 2
    }

    /**
     * The when has no else branch, so a new GroceryDetailsListItemUiModel subtype breaks
     * compilation here until it gets a constant and a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GroceryDetailsListItemUiModel.InfoSection -> VIEW_TYPE_INFO
            is GroceryDetailsListItemUiModel.VerifiedInfoSection -> VIEW_TYPE_VERIFIED_INFO
            is GroceryDetailsListItemUiModel.Disclaimer -> VIEW_TYPE_DISCLAIMER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductInfoViewHolder {
        return when (viewType) {
            VIEW_TYPE_INFO -> {
                ProductInfoViewHolder.Info(
                    RowProductInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            VIEW_TYPE_VERIFIED_INFO -> {
                ProductInfoViewHolder.VerifiedInfo(
                    RowProductVerifiedInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            VIEW_TYPE_DISCLAIMER -> {
                ProductInfoViewHolder.Disclaimer(
                    RowProductInfoDisclaimerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                )
            }

            else -> error("unknown viewType $viewType")
        }
    }

    /**
     * A holder that meets an item of another subtype is left unbound, since the cast yields null
     * and let is skipped.
     */
    override fun onBindViewHolder(holder: ProductInfoViewHolder, position: Int) {
        when (holder) {
            is ProductInfoViewHolder.Info -> {
                (getItem(position) as? GroceryDetailsListItemUiModel.InfoSection)?.let {
                    holder.bind(it)
                }
            }

            is ProductInfoViewHolder.VerifiedInfo -> {
                (getItem(position) as? GroceryDetailsListItemUiModel.VerifiedInfoSection)?.let {
                    holder.bind(it)
                }
            }

            is ProductInfoViewHolder.Disclaimer -> {
                (getItem(position) as? GroceryDetailsListItemUiModel.Disclaimer)?.let {
                    holder.bind(it, onDisclaimerContactClicked)
                }
            }
        }
    }
}
