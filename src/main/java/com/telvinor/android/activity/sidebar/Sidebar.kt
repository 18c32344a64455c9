/*
 * Sets the activity's title to the current country's platform name. It falls back to the app name
 * when the content is not a TakeawayContent or when no repository, country or name is known.
 */
package com.telvinor.android.activity.sidebar

import com.telvinor.android.R
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.content.TakeawayContent

/**
 * The screen's sidebar. Its header names the platform of the current country; this build has no
 * entries below it.
 */
class Sidebar(private val activity: TakeawayActivity<*>) {

    fun setup() {
        activity.title = (activity.content as? TakeawayContent<*>)?.countryRepository?.country?.platformName
            ?: activity.getString(R.string.app_name)
    }
}
