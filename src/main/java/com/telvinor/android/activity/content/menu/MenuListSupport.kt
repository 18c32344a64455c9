/*
 * Holds a DiffUtil callback that compares menu rows by equality, and a function that turns a
 * product's food information into its shown and spoken warning texts.
 */
package com.telvinor.android.activity.content.menu

import androidx.recyclerview.widget.DiffUtil
import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.enums.Language
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.model.products.FoodInformation

/** Rows of the menu list are the same when they are equal. */
internal val productDiffCallback = object : DiffUtil.ItemCallback<MenuViewType>() {
    // Because equality also decides identity, a row that changed in any value counts as removed
    // and inserted, not as changed.
    override fun areItemsTheSame(oldItem: MenuViewType, newItem: MenuViewType) = oldItem == newItem

    override fun areContentsTheSame(oldItem: MenuViewType, newItem: MenuViewType) = oldItem == newItem
}

/** A product's food warning line and its spoken twin, as FoodWarningUiMapper builds them. */
internal fun getFoodWarningInfo(
    foodInformation: FoodInformation,
    orderMode: OrderMode,
    country: Country,
    language: Language,
    additives: List<String>?
): Pair<String, String> = FoodWarningUiMapper(TextProviderImpl)
    .mapFromDomain(FoodWarningUiMapper.Parameters(foodInformation, orderMode, country, language, additives))
    .let { it.warning to it.talkbackWarning }
