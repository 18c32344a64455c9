/*
 * Feeds a RecyclerView with one product header row followed by one row per discount, all read from
 * the single ProductDetailsUiModel held in header. setProductDetails stores the model and triggers
 * a full rebind. getItemCount, getItemViewType and onBindViewHolder then derive every row from its
 * position alone: position 0 is the header, and position n is the discount at index n - 1.
 */
package com.telvinor.android.productdetails.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.productdetails.databinding.RowProductDetailsListDiscountBinding
import com.telvinor.android.productdetails.databinding.RowProductDetailsListHeaderBinding
import com.telvinor.android.productdetails.uimodel.ProductDetailsUiModel

class ProductDetailsHeaderAdapter(
    val onImageClicked: (String) -> Unit
) : RecyclerView.Adapter<ProductDetailsHeaderViewHolder>() {

    /**
     * Null until setProductDetails is called; while it is null the list is empty.
     */
    private var header: ProductDetailsUiModel? = null

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_DISCOUNT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsHeaderViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = RowProductDetailsListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductDetailsHeaderViewHolder.Header(binding)
            }
            VIEW_TYPE_DISCOUNT -> {
                val binding = RowProductDetailsListDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductDetailsHeaderViewHolder.Discount(binding)
            }
            else -> error("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: ProductDetailsHeaderViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                header?.let { uiModel ->
                    (holder as? ProductDetailsHeaderViewHolder.Header)?.apply {
                        bind(uiModel)
                        setOnImageClickListener {
                            uiModel.productImageUrl?.let { imageUrl ->
                                onImageClicked(imageUrl)
                            }
                        }
                    }
                }
            }
            VIEW_TYPE_DISCOUNT -> {
                // Positions are shifted by one for the header: with three discounts, positions 1,
                // 2 and 3 read indices 0, 1 and 2.
                header?.productDiscounts?.get(position - 1)?.let { discount ->
                    (holder as? ProductDetailsHeaderViewHolder.Discount)?.apply {
                        // The last discount sits at position size, so in that example only
                        // position 3 is flagged as last.
                        val isLastDiscount = header?.productDiscounts?.let { productDiscounts ->
                            productDiscounts.size == position
                        } ?: false
                        bind(discount = discount, isLastItem = isLastDiscount)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_DISCOUNT
        }
    }

    override fun getItemCount(): Int {
        // Counts the discounts plus the header row. If either the model or its discount list is
        // null, the count is 0, so the header is not shown either.
        return header?.productDiscounts?.let { productDiscounts ->
            productDiscounts.size + 1 // Including header
        } ?: 0
    }

    fun setProductDetails(details: ProductDetailsUiModel) {
        // notifyDataSetChanged rebinds every row without diffing, so any change to the header or
        // to the discount count shows up.
        header = details
        notifyDataSetChanged()
    }
}
