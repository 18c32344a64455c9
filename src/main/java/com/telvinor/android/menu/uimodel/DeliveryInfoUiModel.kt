/*
 * Carries nullable delivery texts and cost ranges, plus a check that none holds content.
 */
package com.telvinor.android.menu.uimodel

import kotlin.Pair

data class DeliveryInfoUiModel(
    val minimumOrderValue: String?,
    val deliveryCostSimpleText: String?,
    val deliveryCostRanges: List<Pair<String, String>>?,
    val serviceFeeInformation: String?
)

/**
 * Ranges count as missing only when null, so an empty list makes this false.
 */
val DeliveryInfoUiModel.isEmpty: Boolean
    get() = minimumOrderValue.isNullOrBlank() && deliveryCostSimpleText.isNullOrBlank() && deliveryCostRanges == null && serviceFeeInformation.isNullOrBlank()
