/*
 * Tells which autocomplete service a country's address search uses.
 */
package com.telvinor.android.repositories.config.country

/**
 * The address autocomplete service a country uses, if any.
 */
data class AutocompleteInfo(val googleAutocomplete: GoogleAutocomplete?) {
    /**
     * A null googleAutocomplete means the country has none.
     */
    data class GoogleAutocomplete(val key: String)
}
