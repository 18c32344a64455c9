/*
 * Sets a toolbar's elevation from the scroll position of a list.
 */
package com.telvinor.android.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lifts the toolbar above a list once the list is scrolled away from its top. */
class ElevationScrollListener(private val list: RecyclerView, private val toolbar: View) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true while there is content above, so the toolbar is flat
        // only at the very top.
        toolbar.elevation = if (list.canScrollVertically(-1)) ELEVATION else 0f
    }

    companion object {
        const val ELEVATION = 8f
    }
}
