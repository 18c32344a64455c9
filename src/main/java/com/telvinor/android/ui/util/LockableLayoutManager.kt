/*
 * A linear layout manager that can scroll back to the first item whenever items are added, removed
 * or changed.
 */
package com.telvinor.android.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list's layout manager that can go back to the top whenever the list's items change.
 */
class LockableLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Off by default, so changes keep the scroll position until this is turned on.
     */
    private var scrollUpOnChange = false

    fun setScrollUpOnChange(scrollUpOnChange: Boolean) {
        this.scrollUpOnChange = scrollUpOnChange
    }

    /**
     * RecyclerView calls these on adapter changes; with the option on, adding one item at position
     * 30 scrolls the list back to position 0.
     */
    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = scrollUp()

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) = scrollUp()

    override fun onItemsChanged(recyclerView: RecyclerView) = scrollUp()

    private fun scrollUp() {
        if (scrollUpOnChange) scrollToPosition(0)
    }
}
