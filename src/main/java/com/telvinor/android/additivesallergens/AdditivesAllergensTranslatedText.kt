/*
 * Looks up additives-and-allergens text under the "menu"/"info" translations, with the key built
 * from the given id.
 */
package com.telvinor.android.additivesallergens

import com.telvinor.android.additivesallergens.uimodel.AdditivesAllergensText
import com.telvinor.android.common.TextProvider
import java.util.Locale

internal class AdditivesAllergensTranslatedText(id: String) :
        AdditivesAllergensText(TextProvider.get("menu", "info", id.toTranslationKey())) {

    private companion object {

        /**
         * Lowercases with the default locale, turns dots into underscores and adds "new_" unless
         * the result already starts with "new", so "E.1" gives "aa_additives_new_e_1" and "New.X"
         * gives "aa_additives_new_x".
         */
        fun String.toTranslationKey(): String {
            val normalized = lowercase(Locale.getDefault()).replace(".", "_")
            val infix = if (!normalized.startsWith("new")) {
                "new_"
            } else {
                ""
            }
            return "aa_additives_${infix}$normalized"
        }

    }

}
