package com.telvinor.android.analytics

import javax.inject.Inject

/**
 * Maps an order mode to its analytics name. No event of this build sends one yet.
 */
class AnalyticsOrderModeMapper @Inject constructor()
