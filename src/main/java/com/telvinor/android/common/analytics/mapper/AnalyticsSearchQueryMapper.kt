package com.telvinor.android.common.analytics.mapper

import javax.inject.Inject

/**
 * Maps a restaurant search to its analytics form. The restaurant search is not in this build.
 */
class AnalyticsSearchQueryMapper @Inject constructor()
