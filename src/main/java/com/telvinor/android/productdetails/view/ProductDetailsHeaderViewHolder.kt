/*
 * Holds the two row types of the product header list. A Header holder fills the title, price,
 * description, age restriction and image from a ProductDetailsUiModel, and a Discount holder
 * renders one discount. Both wrap a view binding whose root becomes the RecyclerView item view.
 * The adapter picks the subclass by view type and calls the matching bind.
 */
package com.telvinor.android.productdetails.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telvinor.android.productdetails.R
import com.telvinor.android.productdetails.databinding.RowProductDetailsListDiscountBinding
import com.telvinor.android.productdetails.databinding.RowProductDetailsListHeaderBinding
import com.telvinor.android.productdetails.uimodel.ProductDetailsUiModel
import com.telvinor.android.ui.util.GlideImageFadeInAnimation
import com.telvinor.android.ui.widget.setDiscountText
import com.telvinor.android.ui.widget.setTextOrHide

sealed class ProductDetailsHeaderViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class Header(
        private val binding: RowProductDetailsListHeaderBinding
    ) : ProductDetailsHeaderViewHolder(binding) {

        fun bind(productDetails: ProductDetailsUiModel): Unit = with(binding) {
            productDetailsPrice.text = productDetails.productPrice
            productDetailsDescription.text = productDetails.productDescription
            productDetailsDescription.setTextOrHide(productDetails.productDescription)
            productDetailsAgeRestriction.setTextOrHide(productDetails.ageRestriction)
            productDetailsTitle.text = productDetails.productName
            // The image view is hidden when there is no URL and made visible otherwise, so a
            // recycled holder never keeps the previous row's visibility. Glide loads the URL with
            // a fade-in listener attached to the same view.
            if (productDetails.productImageUrl != null) {
                productDetailsImage.visibility = View.VISIBLE
                val context = root.context
                Glide.with(context)
                    .load(productDetails.productImageUrl)
                    .listener(GlideImageFadeInAnimation(productDetailsImage))
                    .into(productDetailsImage)
            } else {
                productDetailsImage.visibility = View.GONE
            }
        }

        /**
         * Only taps on the image view are taken, and the callback carries no data; the caller
         * captures the URL.
         */
        fun setOnImageClickListener(listener: () -> Unit) = with(binding) {
            productDetailsImage.setOnClickListener { listener() }
        }
    }

    class Discount(
        private val binding: RowProductDetailsListDiscountBinding
    ) : ProductDetailsHeaderViewHolder(binding) {

        fun bind(discount: ProductDetailsUiModel.Discount, isLastItem: Boolean) = with(binding) {
            productDetailsDiscountText.setDiscountText(discount.label, discount.description)
            // Only the bottom padding changes, chosen from two dimension resources by isLastItem.
            // Setting it on every bind returns a holder recycled from the last row to the regular
            // value.
            productDetailsDiscountText.setPadding(
                productDetailsDiscountText.paddingLeft,
                productDetailsDiscountText.paddingTop,
                productDetailsDiscountText.paddingRight,
                if (isLastItem) {
                    root.context.resources.getDimensionPixelSize(R.dimen.discount_padding_bottom_last_item)
                } else {
                    root.context.resources.getDimensionPixelSize(R.dimen.discount_padding_bottom_regular)
                }
            )
        }
    }
}
