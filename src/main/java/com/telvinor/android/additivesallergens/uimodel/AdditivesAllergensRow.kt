/*
 * Defines the list's row types as a sealed interface, so a when over rows can cover every kind.
 * Headers are enum constants, so ALLERGENS, ADDITIVES and NUTRITION_FACTS are single shared
 * values, while the other rows are classes made per use.
 */
package com.telvinor.android.additivesallergens.uimodel

/** A row of the additives and allergens screen. */
sealed interface AdditivesAllergensRow

/** The title of a section. */
enum class AdditivesAllergensHeader : AdditivesAllergensRow {
    ALLERGENS, ADDITIVES, NUTRITION_FACTS
}

/** Where a header or an item will be while the list loads. */
class AdditivesAllergensHeaderSkeleton : AdditivesAllergensRow

class AdditivesAllergensItemSkeleton : AdditivesAllergensRow

open class AdditivesAllergensText(val text: String) : AdditivesAllergensRow

/** Asks to call the restaurant about allergies. */
class AdditivesAllergensWarningRow(val phoneNumber: String) : AdditivesAllergensRow

/** Says that the allergens were verified. */
class AllergensVerifiedByText : AdditivesAllergensRow

/** The note under the list on who to ask about the product, and where. */
data class CustomerSupportUiModel(val text: String, val url: String?)
