/*
 * Limits a bottom sheet dialog's width on wide screens and keeps full width elsewhere.
 */
package com.telvinor.android.ui.fragment

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet no wider than [MAX_WIDTH_DP], so that it doesn't stretch across a tablet.
 */
abstract class MaxWidthBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onStart() {
        // Runs after super.onStart, once the dialog's window exists.
        super.onStart()
        // At density 2, 600 dp is 1200 px: a screen 1080 px wide keeps full width, and one 1600 px
        // wide gets 1200.
        val maxWidth = (MAX_WIDTH_DP * resources.displayMetrics.density).toInt()
        val width = resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(if (width > maxWidth) maxWidth else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        const val MAX_WIDTH_DP = 600
    }
}
