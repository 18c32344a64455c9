/*
 * Small extensions shared by the widgets: showing or hiding a text view by its text, writing a
 * label-and-description line, and putting an icon before a Snackbar's message.
 */
package com.telvinor.android.ui.widget

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // Blank text such as "  " is still set but hides the view.
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

/** A discount of a product: its badge, then what it gives. */
fun TextView.setDiscountText(label: String, description: String) {
    text = "$label: $description"
}

/** The app's look for a message bar: the icon before its text. */
fun Snackbar.applyTakeawayStyle(@DrawableRes icon: Int): Snackbar = apply {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
}
