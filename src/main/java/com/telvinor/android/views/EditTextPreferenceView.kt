/*
 * Shows a preference row made of a title, a description and a text input, all inflated from one
 * layout and found again with findViewById on each access. Init reads the layout attributes once.
 * For each of title, description and hint, it uses a TextProvider lookup when the page, section
 * and string attributes are all present, and otherwise the plain attribute, then pushes the result
 * through the property setter. After that, callers drive the row through its properties: text,
 * inputType, hint, changeListener and error go straight to the edit text, and the enabled state is
 * copied onto it.
 */
package com.telvinor.android.views

import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.TakeawayTextView

class EditTextPreferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with attachToRoot true, so inflate returns this FrameLayout itself;
     * view is the row, and findViewById searches its inflated children.
     */
    private val view: View
    var title: String = ""
        set(value) {
            view.findViewById<TakeawayTextView>(R.id.editTextTitleView).apply {
                // A blank value such as "" or "  " hides the title with GONE, so an untitled row
                // takes no vertical space.
                visibility = if (value.isBlank()) View.GONE else View.VISIBLE
                text = value
            }
            field = value
        }
    var description: String = ""
        set(value) {
            view.findViewById<TakeawayTextView>(R.id.editTextDescription).apply {
                visibility = if (value.isBlank()) View.GONE else View.VISIBLE
                text = value
            }
            field = value
        }

    /**
     * Has no backing field: reads and writes go straight to the edit text, so the value is
     * whatever the user has typed.
     */
    var text: String
        get() = view.findViewById<TakeawayEditText>(R.id.editText).getText().toString()
        set(value) {
            view.findViewById<TakeawayEditText>(R.id.editText).setText(value)
        }

    /**
     * The default lives only in the field, because property initializers skip the setter; the edit
     * text keeps the input type from its layout until this property is assigned.
     */
    var inputType: Int = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        set(value) {
            view.findViewById<TakeawayEditText>(R.id.editText).inputType = value
            field = value
        }
    var hint: String = ""
        set(value) {
            view.findViewById<TakeawayEditText>(R.id.editText).label = value
            field = value
        }

    /**
     * Assigning null only clears the field; nothing is passed to the edit text in that case.
     */
    var changeListener: TextWatcher? = null
        set(value) {
            field = value
            value?.let {
                view.findViewById<TakeawayEditText>(R.id.editText).setTextChangedListener(it)
            }
        }

    var error: String? = null
        set(value) {
            field = value

            // Any non-null value, even "", turns the error state on; only null turns it off.
            if (value == null) {
                view.findViewById<TakeawayEditText>(R.id.editText).isErrorEnabled = false
            } else {
                view.findViewById<TakeawayEditText>(R.id.editText).isErrorEnabled = true
                view.findViewById<TakeawayEditText>(R.id.editText).errorText = value
            }
        }

    init {
        view = LayoutInflater.from(context).inflate(com.telvinor.android.R.layout.preference_edittext_view, this, true)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.EditTextPreferenceView,
                0, 0
            )

        // The finally block recycles the TypedArray even if a TextProvider lookup throws.
        try {
            val preferenceTitlePage = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceTitlePage)
            val preferenceTitleSection = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceTitleSection)
            val preferenceTitleString = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceTitleString)
            val title = typedArray.getString(R.styleable.EditTextPreferenceView_title)

            val preferenceDescriptionPage = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceDescriptionPage)
            val preferenceDescriptionSection = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceDescriptionSection)
            val preferenceDescriptionString = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceDescriptionString)
            val description = typedArray.getString(R.styleable.EditTextPreferenceView_description)

            val preferenceHintPage = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceHintPage)
            val preferenceHintSection = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceHintSection)
            val preferenceHintString = typedArray.getString(R.styleable.EditTextPreferenceView_preferenceHintString)
            val hint = typedArray.getString(R.styleable.EditTextPreferenceView_hint)

            // The lookup is used only when all three key attributes are set. With page and section
            // given but no string, the plain title attribute is used instead; with neither, the
            // title is empty and the setter hides it.
            this.title = if (preferenceTitlePage != null && preferenceTitleSection != null && preferenceTitleString != null) {
                TextProvider.get(preferenceTitlePage, preferenceTitleSection, preferenceTitleString)
            } else {
                title ?: ""
            }

            this.description = if (preferenceDescriptionPage != null && preferenceDescriptionSection != null && preferenceDescriptionString != null) {
                TextProvider.get(preferenceDescriptionPage, preferenceDescriptionSection, preferenceDescriptionString)
            } else {
                description ?: ""
            }

            this.hint = if (preferenceHintPage != null && preferenceHintSection != null && preferenceHintString != null) {
                TextProvider.get(preferenceHintPage, preferenceHintSection, preferenceHintString)
            } else {
                hint ?: ""
            }

            // The raw title attribute also serves as the input's content description
            title?.let { view.findViewById<TakeawayEditText>(R.id.editText).contentDescription = it }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Enabling or disabling the row also applies to the edit text, and isEnabled reports the edit
     * text's state, not the frame's.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        view.findViewById<TakeawayEditText>(R.id.editText).isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return view.findViewById<TakeawayEditText>(R.id.editText).isEnabled
    }
}
