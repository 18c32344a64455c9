/*
 * Checks the modal built from a Braze content card. The test adds cards to the Braze instance of
 * the activity's application, shows BrazeModalFragmentImpl in the activity's content and reads the
 * Compose content through its semantics tree. nodes() takes the Compose root held as the fragment
 * view's first child and lists its merged semantics nodes; texts() keeps each node's text, and
 * click() runs the OnClick action of the first clickable node that matches, then idles the looper
 * so the effect lands.
 */
package com.telvinor.android.promotions.braze

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.braze.Braze
import com.braze.models.cards.Card
import com.telvinor.android.activity.fragment.BrazeModalFragmentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BrazeModalFragmentTest {

    @Test
    fun theModalShowsTheMessageOpensItsButtonsPageAndClosingDismissesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = Card(
            "card-1", mapOf(
                "modal_type" to "button", "modal_title" to "Free delivery", "modal_message" to "On your next order\\nthis week",
                "button_text" to "Order now", "button_behavior" to "https://www.maaltijdpost.example/free"
            )
        )
        // card-0 has none of the modal keys, so the modal has to skip it and show card-1.
        Braze.getInstance(activity).addContentCard(Card("card-0", mapOf("title" to "not a modal")))
        Braze.getInstance(activity).addContentCard(card)

        val modal = show(activity)
        assertEquals(listOf("Free delivery", "On your next order\nthis week", "Order now"), texts(modal))

        click(modal) { it.config.getOrNull(SemanticsProperties.Text)?.first()?.text == "Order now" }
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.maaltijdpost.example/free", opened.action to opened.dataString)

        // The close control is found by its click label, because it has no text of its own.
        click(modal) { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Close" }
        assertTrue(card.isDismissed)
        assertEquals(emptyList<String>(), texts(modal))
        // A new fragment on the same activity shows nothing either, so the dismissal is kept on
        // the card (isDismissed) rather than in the first fragment.
        assertEquals(emptyList<String>(), texts(show(activity)))
    }

    private fun show(activity: AppCompatActivity): View {
        val fragment = BrazeModalFragmentImpl()
        // replace puts the new fragment in the old one's place, so the second show() does not
        // stack a second modal.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment.requireView()
    }

    private fun nodes(modal: View): List<SemanticsNode> =
        ((modal as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun texts(modal: View): List<String> =
        nodes(modal).mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    private fun click(modal: View, which: (SemanticsNode) -> Boolean) {
        // first() throws when no clickable node matches, which fails the test; action!!() then
        // invokes the click handler.
        nodes(modal).first { which(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }
}
