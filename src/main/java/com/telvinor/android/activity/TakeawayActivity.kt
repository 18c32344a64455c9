/*
 * Base for screens made of a sidebar and one content fragment in the takeaway_activity layout.
 * onCreate inflates the layout, then reuses the fragment the manager restored or adds the one
 * createContent builds. Only after that does it set up the sidebar, which is created lazily for
 * this activity.
 */
package com.telvinor.android.activity

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telvinor.android.R
import com.telvinor.android.activity.content.TakeawayContent
import com.telvinor.android.activity.sidebar.Sidebar

/**
 * A screen of the app: the sidebar and one content, which does the screen's work and is most
 * often a TakeawayContent.
 */
abstract class TakeawayActivity<ContentType : Fragment> : AppCompatActivity() {

    lateinit var content: ContentType
        private set

    val sidebar by lazy { Sidebar(this) }

    protected abstract fun createContent(): ContentType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.takeaway_activity)
        // After a recreation the fragment manager already holds the content, so it is reused;
        // creating another would put two fragments in R.id.content. commitNow adds a new one at
        // once, so content is set before onCreate returns.
        @Suppress("UNCHECKED_CAST")
        content = supportFragmentManager.findFragmentById(R.id.content) as ContentType?
            ?: createContent().also { supportFragmentManager.beginTransaction().add(R.id.content, it).commitNow() }
        sidebar.setup()
    }

    /** Hands the insets of the system bars to the listener whenever they change. */
    fun setWindowInsetListener(listener: (WindowInsets) -> Unit) {
        findViewById<View>(R.id.content).setOnApplyWindowInsetsListener { _, insets ->
            listener(insets)
            // Returns the insets unchanged, so the listener only observes them.
            insets
        }
    }

    /**
     * After a change of country the content loads again for the new one, when [reload] asks it to.
     */
    open fun onCountryChanged(reload: Boolean) {
        // Content that is not a TakeawayContent has no reload and is left as it is.
        if (reload) (content as? TakeawayContent<*>)?.reload()
    }
}
