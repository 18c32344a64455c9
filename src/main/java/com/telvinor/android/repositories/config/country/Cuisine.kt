package com.telvinor.android.repositories.config.country

/**
 * A kind of food that a country's restaurants are grouped by.
 */
data class Cuisine(val id: String, val name: LocalizedTranslations)
