/*
 * View holders and diff callbacks for the two lists on the product details sheet. The additions
 * list has headers and tickable additions; the grocery information list has plain, verified and
 * disclaimer sections. Each holder wraps a view binding and copies one UI model into it in bind.
 * Taps leave through listeners that the adapter sets, so holders keep no state of their own.
 */
package com.telvinor.android.productdetails.view

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.productdetails.databinding.RowProductDetailsAdditionBinding
import com.telvinor.android.productdetails.databinding.RowProductDetailsHeaderBinding
import com.telvinor.android.productdetails.databinding.RowProductInfoBinding
import com.telvinor.android.productdetails.databinding.RowProductInfoDisclaimerBinding
import com.telvinor.android.productdetails.databinding.RowProductVerifiedInfoBinding
import com.telvinor.android.productdetails.uimodel.GroceryDetailsListItemUiModel
import com.telvinor.android.productdetails.uimodel.ProductDetailsListItemUiModel
import com.telvinor.android.ui.widget.setTextOrHide

/** The rows of a product's additions. */
sealed class ProductDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Header(private val binding: RowProductDetailsHeaderBinding) : ProductDetailsViewHolder(binding.root) {
        fun bind(header: ProductDetailsListItemUiModel.Header) {
            binding.productDetailsHeaderTitle.text = header.title
            binding.productDetailsHeaderSubtitle.text = header.subtitle
        }
    }

    class Addition(private val binding: RowProductDetailsAdditionBinding) : ProductDetailsViewHolder(binding.root) {
        fun bind(addition: ProductDetailsListItemUiModel.Addition) {
            binding.productDetailsAdditionCheck.text = addition.title
            // Checked state is set on every bind, so a recycled row never keeps the tick of the
            // addition it showed before.
            binding.productDetailsAdditionCheck.isChecked = addition.isSelected
            binding.productDetailsAdditionPrice.text = addition.price
            binding.productDetailsAdditionWarning.setTextOrHide(addition.warning)
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not nutrition
            // facts exist.
            binding.productDetailsAdditionInfo.visibility = if (addition.nutritionFacts != null) View.VISIBLE else View.INVISIBLE
        }

        /**
         * The whole row is the tap target; the adapter decides what the tap does.
         */
        fun setOnClickListener(listener: () -> Unit) = binding.root.setOnClickListener { listener() }

        /**
         * Only the info icon opens the food information, separately from the row tap.
         */
        fun setOnFoodInfoClickListener(listener: () -> Unit) = binding.productDetailsAdditionInfo.setOnClickListener { listener() }
    }
}

class ProductAdditionsDiffCallback : DiffUtil.ItemCallback<ProductDetailsListItemUiModel>() {
    /**
     * Additions are the same row when their ids match, so a change of selection or price is
     * treated as an update to that row. Headers are compared whole, so a changed subtitle replaces
     * the header row.
     */
    override fun areItemsTheSame(oldItem: ProductDetailsListItemUiModel, newItem: ProductDetailsListItemUiModel) =
        if (oldItem is ProductDetailsListItemUiModel.Addition && newItem is ProductDetailsListItemUiModel.Addition) oldItem.id == newItem.id else oldItem == newItem

    override fun areContentsTheSame(oldItem: ProductDetailsListItemUiModel, newItem: ProductDetailsListItemUiModel) = oldItem == newItem
}

/** The sections of a grocery product's information. */
sealed class ProductInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Info(private val binding: RowProductInfoBinding) : ProductInfoViewHolder(binding.root) {
        fun bind(section: GroceryDetailsListItemUiModel.InfoSection) {
            binding.productInfoTitle.text = section.title
            binding.productInfoText.text = section.text
        }
    }

    class VerifiedInfo(private val binding: RowProductVerifiedInfoBinding) : ProductInfoViewHolder(binding.root) {
        fun bind(section: GroceryDetailsListItemUiModel.VerifiedInfoSection) {
            binding.productVerifiedInfoTitle.text = section.title
            binding.productVerifiedInfoText.text = section.text
        }
    }

    class Disclaimer(private val binding: RowProductInfoDisclaimerBinding) : ProductInfoViewHolder(binding.root) {
        /**
         * A tap passes the contact address to the caller, not the displayed text.
         */
        fun bind(disclaimer: GroceryDetailsListItemUiModel.Disclaimer, onContactClicked: (String) -> Unit) {
            binding.description.text = disclaimer.text
            binding.description.setOnClickListener { onContactClicked(disclaimer.contactEmail) }
        }
    }
}

class ProductInfoDiffCallback : DiffUtil.ItemCallback<GroceryDetailsListItemUiModel>() {
    /**
     * Sections have no id, so identity is full equality: any change to a section's text makes
     * DiffUtil treat it as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: GroceryDetailsListItemUiModel, newItem: GroceryDetailsListItemUiModel) = oldItem == newItem

    override fun areContentsTheSame(oldItem: GroceryDetailsListItemUiModel, newItem: GroceryDetailsListItemUiModel) = oldItem == newItem
}
