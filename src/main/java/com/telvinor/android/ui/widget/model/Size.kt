/*
 * Plain data the side-dish panel is built from: sizes hold side dishes, side dishes hold choices.
 * Equality is by value, which the panel relies on when matching picked choices.
 */
package com.telvinor.android.ui.widget.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * A size of a product as its side-dish panel offers it: its price in the order mode, its side
 * dishes, and whether it is excluded from the minimum order.
 */
data class Size(
    val id: String,
    val name: String,
    val price: BigDecimal,
    val sideDishes: List<SideDish>,
    val isXfm: Boolean
)

/** A list of choices of a size, of which at least [minChoices] and at most [maxChoices] are picked. */
data class SideDish(
    val id: String,
    val name: String,
    val minChoices: Int,
    val maxChoices: Int,
    val choices: List<Choice>
)

/**
 * Only Choice can be written to a Parcel.
 */
@Parcelize
data class Choice(val id: String, val name: String, val price: BigDecimal) : Parcelable
