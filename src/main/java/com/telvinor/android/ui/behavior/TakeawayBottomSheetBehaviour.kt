/*
 * A bottom sheet behaviour that can be set up from layout attributes. It registers one callback at
 * construction, which passes every slide and state change on to whichever lambdas are set at that
 * moment.
 */
package com.telvinor.android.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet behaviour that reports its slides and state changes to the lambdas set on it. */
class TakeawayBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Null means the event is not passed on; either lambda may be replaced at any time.
     */
    var onSlide: ((View, Float) -> Unit)? = null
    var onStateChanged: ((View, Int) -> Unit)? = null

    var isSkipCollapsed: Boolean
        get() = skipCollapsed
        /**
         * Renamed on the JVM so that it does not clash with the inherited setSkipCollapsed.
         */
        @JvmName("setSkipCollapsedState")
        set(value) {
            skipCollapsed = value
        }

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                onSlide?.invoke(bottomSheet, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onStateChanged?.invoke(bottomSheet, newState)
            }
        })
    }
}
