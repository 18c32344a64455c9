/*
 * Opens URLs in an outside app through a view intent, with an optional fallback intent.
 */
package com.telvinor.android.ui.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web pages outside the app. */
object ChromeCustomTabsTools {

    /** Opens url in the browser; a fallback intent, where given, is started when none can show it. */
    fun openCustomTab(context: Context, url: String, fallback: Intent?) {
        // NEW_TASK allows starting from a context that is not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The fallback is used only when no app resolves the URL; without a fallback, the view
        // intent is started anyway.
        if (intent.resolveActivity(context.packageManager) != null || fallback == null) {
            context.startActivity(intent)
        } else {
            context.startActivity(fallback)
        }
    }
}
