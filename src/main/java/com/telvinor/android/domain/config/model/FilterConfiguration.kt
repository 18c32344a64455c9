package com.telvinor.android.domain.config.model

/**
 * The restaurant-list filters a country offers.
 */
class FilterConfiguration
