package com.telvinor.android.ui.widget.model

/** A product line of an order summary: its name, its amount, its side dishes and remark, and how many. */
data class ProductOrderItem(
    val title: String,
    val subtitle: String,
    val sideDishes: String?,
    val remark: String?,
    val quantity: Int
)

/** A line of an order summary under its products, such as a cost or a discount, with its amount. */
data class ExtraOrderItem(val title: String, val amount: String)
