package com.telvinor.android.menu.uimodel

/** The menu's basket button: shown when the basket holds products, with its label and spoken text. */
data class BasketButtonUiModel(
    val isVisible: Boolean,
    val text: String,
    val productCount: Int,
    val contentDescription: String
)
