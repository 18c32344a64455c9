/*
 * Pairs each supported ISO language code with the string resource of its display name, and offers
 * two lookups from a code that fall back when nothing matches.
 */
package com.telvinor.android.common.enums

import com.telvinor.android.common.R

enum class Language(val iso: String, val nameRes: Int) {
    BG("bg", R.string.bulgarian),
    DA("da", R.string.dansk),
    DE("de", R.string.german),
    EN("en", R.string.english),
    FR("fr", R.string.french),
    IT("it", R.string.italian),
    NL("nl", R.string.dutch),
    NO("no", R.string.norsk),
    PL("pl", R.string.polish),
    PT("pt", R.string.portuguese),
    RO("ro", R.string.romanian);

    private fun compare(id: String): Boolean {
        return iso == id
    }

    companion object {
        @JvmStatic
        fun getValue(id: String): Language {
            // Matching is exact and case-sensitive, so "DE" finds nothing and returns EN after a
            // line is printed to standard output.
            for (language in values()) {
                if (language.compare(id)) return language
            }
            println("Value not found, use default")
            return EN
        }

        @JvmStatic
        @JvmOverloads
        fun getByIso(
            iso: String,
            default: Language = EN
        ): Language {
            // Unlike getValue, the caller chooses the fallback and nothing is printed.
            return values().find { it.iso == iso } ?: default
        }
    }
}
