package com.telvinor.android.domain.analytics.respository

import javax.inject.Inject

/**
 * Reports which item of a list the user selected; the view models get it injected for that. No
 * screen of this build reports a selection.
 */
class SelectItemAnalyticsRepository @Inject constructor()
