package com.telvinor.android.repositories.config

import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country

/**
 * Represents the configuration of the
 * application that queries to [Country] and [Language]
 */
data class Config(val language: Language, val country: Country)
