/*
 * Builds each dialog from one shared layout. The constructor sets the cancel behaviour, and
 * onCreate fills in the title, shows or hides the divider, and places the subclass's view from
 * getContent in the content frame. getContent is called on every onCreate, after the layout is
 * set, so it must return a view that has no parent yet, or addView throws.
 */
package com.telvinor.android.activity.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.telvinor.android.R
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.ui.widget.TakeawayTextView

/**
 * A titled dialog of the app whose body a subclass gives in [getContent]. Full screen when
 * [fullScreen] asks for it, as on phones.
 */
abstract class CleanedTakeawayDialog(
    val activity: TakeawayActivity<*>,
    private val title: String,
    cancelOnTouchOutside: Boolean,
    private val fullScreen: Boolean,
    cancelable: Boolean,
    private val dividerVisible: Boolean = false
) : Dialog(activity) {

    init {
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        setCancelable(cancelable)
    }

    abstract fun getTag(): String

    abstract fun getContent(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cleaned_takeaway_dialog)
        // The !! calls require the layout to have these three ids; a missing one throws here.
        findViewById<TakeawayTextView>(R.id.dialogTitle)!!.text = title
        findViewById<View>(R.id.dialogDivider)!!.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.dialogContent)!!.addView(getContent())
        // Full screen only stretches the window to match the parent both ways; otherwise the
        // window keeps the size that the layout gives it.
        if (fullScreen) window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun close() {
        dismiss()
    }
}
