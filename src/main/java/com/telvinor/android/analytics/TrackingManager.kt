package com.telvinor.android.analytics

import com.telvinor.android.common.logs.TakeawayLog
import javax.inject.Inject

/**
 * Records what the user does and sees. There is no analytics SDK: every event is logged through
 * TakeawayLog as "Analytics - <event>" with its parameters.
 */
class TrackingManager @Inject constructor() {

    fun trackScreenName(screenName: String) {
        track("screen", "name" to screenName)
    }

    fun trackUserId(userId: String) {
        track("user_id", "id" to userId)
    }

    fun trackYoutubePlayerPage(title: String) {
        track("youtube_player", "title" to title)
    }

    private fun track(event: String, vararg params: Pair<String, Any?>) {
        TakeawayLog.log("Analytics - $event" + params.joinToString(prefix = if (params.isEmpty()) "" else ": ") { "${it.first}=${it.second}" })
    }
}
