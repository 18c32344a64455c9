package com.telvinor.android.additivesallergens.uimodel

/** A product's food warning line and what a screen reader says for it; empty when none applies. */
data class FoodWarningUiModel(val warning: String, val talkbackWarning: String)
