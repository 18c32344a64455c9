package com.telvinor.android.repositories.impressum

/** Asks for a restaurant's legal information. */
data class ImpressumRequestParameters(val restaurantId: String)
