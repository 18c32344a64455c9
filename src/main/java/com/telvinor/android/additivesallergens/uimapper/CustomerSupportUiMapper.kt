/*
 * Builds the note under the additives and allergens list from a text template. $restaurant becomes
 * the restaurant name, or nothing if it is null. $contact becomes the contact URL, or the
 * country's support email when there is none. The URL is also passed on as it is, null included.
 */
package com.telvinor.android.additivesallergens.uimapper

import com.telvinor.android.additivesallergens.uimodel.CustomerSupportUiModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.config.country.Country
import javax.inject.Inject

class CustomerSupportUiMapper @Inject constructor() {

    /** The restaurant answers about its products; the country's customer service page, if known, and mail otherwise. */
    fun mapToUiModel(productInformationContactUrl: String?, restaurantName: String?, country: Country) = CustomerSupportUiModel(
        TextProvider.get("menu", "info", "aa_disclaimer")
            .replace("\$restaurant", restaurantName.orEmpty())
            .replace("\$contact", productInformationContactUrl ?: country.customerSupportEmail),
        productInformationContactUrl
    )
}
