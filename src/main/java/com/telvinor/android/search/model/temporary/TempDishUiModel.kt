/*
 * Pairs a dish id with its name, both as plain strings.
 */
package com.telvinor.android.search.model.temporary

data class TempDishUiModel(
    val id: String,
    val name: String
)
