/*
 * Wraps another adapter and passes creation, binding, counts, view types and ids through to it.
 * When a row is first bound at a position beyond every earlier one, it starts displaced downward
 * and animates up into place.
 */
package com.telvinor.android.ui.animation.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the wrapped adapter's rows, each sliding in from below the first time it is bound.
 */
@Suppress("UNCHECKED_CAST")
class SlideInBottomAnimationAdapter<VH : RecyclerView.ViewHolder>(
    private val adapter: RecyclerView.Adapter<VH>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The highest position animated so far; rows at or below it appear without animation, so
     * scrolling back up does not replay it. Never reset, so after a data change, positions already
     * passed are not animated again.
     */
    private var lastAnimatedPosition = -1

    init {
        // Done in init because setHasStableIds throws once the adapter has observers.
        setHasStableIds(adapter.hasStableIds())
        // Relays the wrapped adapter's change events as this adapter's own, since RecyclerView
        // observes only the wrapper; a move is reported as a full change.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder came from the wrapped adapter's onCreateViewHolder, so the cast back to VH
        // holds.
        adapter.onBindViewHolder(holder as VH, position)
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            // Starts a quarter of the screen height lower: 500 px on a screen 2000 px tall.
            holder.itemView.translationY = holder.itemView.resources.displayMetrics.heightPixels / 4f
            holder.itemView.animate().translationY(0f).setDuration(DURATION).start()
        }
    }

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    override fun getItemId(position: Int) = adapter.getItemId(position)

    companion object {
        const val DURATION = 300L
    }
}
