/*
 * Builds the three preference row views directly in a bare activity from hand-made attribute sets
 * and checks what each one shows and reports. The text row takes its title from page, section and
 * string attributes and shows the description next to it. The switch calls
 * preferenceChangeListener with its new state on each click. The edit row passes text set on its
 * inner EditText to changeListener and exposes it through text.
 */
package com.telvinor.android.views

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.R
import com.telvinor.android.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceViewsTest {

    @Test
    fun eachRowShowsItsTitleTheSwitchReportsItsChangeAndTheEditTextWhatWasTyped() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val text = TextPreferenceView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.preferenceTitlePage, "order_details").addAttribute(R.attr.preferenceTitleSection, "header")
            .addAttribute(R.attr.preferenceTitleString, "title").addAttribute(R.attr.description, "NAP1001").build())
        // The title shown is not one of the raw attribute values but the text found from the page,
        // section and string parts, here "Your order".
        assertEquals(listOf("Your order", "NAP1001"), TestApp.texts(text))

        val switch = SwitchPreferenceView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Newsletter").build())
        val changes = mutableListOf<Boolean>()
        switch.preferenceChangeListener = { changes += it }
        switch.performClick()
        switch.performClick()
        assertTrue(TestApp.texts(switch).contains("Newsletter"))
        // Two clicks give true and then false, so the switch starts unchecked and the listener
        // fires once per click with the new state.
        assertEquals(listOf(true, false), changes)

        val edit = EditTextPreferenceView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "E-mail").build())
        val typed = mutableListOf<String>()
        edit.changeListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                typed += s.toString()
            }
        }
        // Setting the inner EditText's text fires the watcher just as typing would;
        // afterTextChanged runs once, with the whole text.
        edit.findViewById<EditText>(R.id.editText).setText("ada@mail.example")
        assertEquals(listOf("ada@mail.example"), typed)
        assertEquals("ada@mail.example", edit.text)
        assertTrue(TestApp.texts(edit).contains("E-mail"))
    }
}
