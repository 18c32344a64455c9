package com.telvinor.android.analytics

import javax.inject.Inject

/**
 * The event titles that TrackingManager reports.
 */
class AnalyticsTitleManager @Inject constructor() {
    val showYouTubePlayer = "show_youtube_player"
}
