/*
 * Shows a dine-in order number card: the constructor inflates the layout into this view and fills
 * the fixed label and title from TextProvider once, while callers supply the number, the
 * description and the full-screen action through the setters, each of which looks up its child
 * view by id on every call.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

class OrderNumberView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.order_number_view, this)

        findViewById<TakeawayTextView>(R.id.orderNumberLabel).text = TextProvider.get("order_details", "dine_in", "order_number_label")
        findViewById<TakeawayTextView>(R.id.orderNumberTitle).text = TextProvider.get("order_details", "dine_in", "title")
    }

    fun setOrderNumber(orderNumber: String) {
        findViewById<TakeawayTextView>(R.id.orderNumberText).text = orderNumber
    }

    /**
     * Every literal "$restaurant_name" in the localized template is replaced, so "Show this at
     * $restaurant_name" with "Luigi's" becomes "Show this at Luigi's".
     */
    fun setDescription(restaurantName: String) {
        findViewById<TakeawayTextView>(R.id.orderNumberDescription).text = TextProvider.get("order_details", "dine_in", "description")
                .replace("\$restaurant_name", restaurantName)
    }

    fun setFullScreenButtonListener(click: () -> Unit) {
        findViewById<ImageView>(R.id.orderNumberFullScreenButton).setOnClickListener {
            click()
        }
    }
}
