/*
 * Helpers that the product details sheet attaches to its views: an adapter for the warning lines,
 * a scroll listener that titles the toolbar, a bottom sheet callback that moves the footer, and an
 * observer for the add button's text. The listener and the callback look up their views through
 * the fragment's view on every event, so they do nothing once that view is gone.
 */
package com.telvinor.android.productdetails.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvinor.android.productdetails.uimodel.ProductDetailsUiModel
import com.telvinor.android.ui.widget.TakeawayTextView

/** The warnings about a product (caffeine, alcohol, deposit, price per unit), a row each. */
class ProductWarningsAdapter : ListAdapter<String, RecyclerView.ViewHolder>(object : androidx.recyclerview.widget.DiffUtil.ItemCallback<String>() {
    /**
     * Warnings are plain strings, so two equal texts count as the same row.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TakeawayTextView(parent.context).apply { setPadding(48, 8, 48, 8) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TakeawayTextView).text = getItem(position)
    }
}

/** Names the product in the toolbar once its header has scrolled out of sight. */
class DetailsScrollListener(
    private val productItem: ProductDetailsUiModel,
    private val fragment: ProductDetailsFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Position 0 has a view holder only while the header row is laid out, so a null result
        // means the header has scrolled away.
        val headerVisible = recyclerView.findViewHolderForAdapterPosition(0) != null
        (fragment.view?.findViewById<View>(com.telvinor.android.R.id.productDetailsToolbar) as? androidx.appcompat.widget.Toolbar)
            ?.title = if (headerVisible) "" else productItem.productName
    }
}

/** Keeps the footer at the bottom of the screen while the sheet is dragged. */
class FragmentSheetCallback(
    private val fragment: ProductDetailsFragment,
    private val footerOffset: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        fragment.view?.findViewById<View>(com.telvinor.android.R.id.productDetailsFooter)
            ?.translationY = -footerOffset * (1 - slideOffset.coerceIn(0f, 1f))
    }
}

/** Shows the add button's text, such as the price of what will be added. */
class AvailabilityObserver(private val button: Button) : Observer<String> {
    override fun onChanged(value: String) {
        button.text = value
    }
}
