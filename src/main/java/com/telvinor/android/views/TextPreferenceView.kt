/*
 * Shows a read-only preference row of a title and a description, both filled once in init from
 * layout attributes. Each comes from a TextProvider lookup when its page, section and string
 * attributes are all present. Otherwise it is taken from the plain attribute, or set to an empty
 * string when that is missing too.
 */
package com.telvinor.android.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.widget.TakeawayTextView

class TextPreferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val view: View
    /**
     * These setters change only the text, never visibility, so an empty title or description keeps
     * whatever visibility the layout gives it.
     */
    var title: String = ""
        set(value) {
            view.findViewById<TakeawayTextView>(R.id.textView).text = value
            field = value
        }
    var description: String = ""
        set(value) {
            view.findViewById<TakeawayTextView>(R.id.textDescription).text = value
            field = value
        }

    init {
        view = LayoutInflater.from(context).inflate(com.telvinor.android.R.layout.preference_text_view, this, true)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TextPreferenceView,
                0, 0
            )

        try {
            val title = typedArray.getString(R.styleable.TextPreferenceView_title)
            val description = typedArray.getString(R.styleable.TextPreferenceView_description)
            val preferenceTitlePage = typedArray.getString(R.styleable.TextPreferenceView_preferenceTitlePage)
            val preferenceTitleSection = typedArray.getString(R.styleable.TextPreferenceView_preferenceTitleSection)
            val preferenceTitleString = typedArray.getString(R.styleable.TextPreferenceView_preferenceTitleString)
            val descriptionPageName = typedArray.getString(R.styleable.TextPreferenceView_descriptionPageName)
            val descriptionSectionName = typedArray.getString(R.styleable.TextPreferenceView_descriptionSectionName)
            val descriptionStringName = typedArray.getString(R.styleable.TextPreferenceView_descriptionStringName)

            // For example, with page and section set but no string, the plain title attribute is
            // used.
            this.title = if (preferenceTitlePage != null && preferenceTitleSection != null && preferenceTitleString != null) {
                TextProvider.get(preferenceTitlePage, preferenceTitleSection, preferenceTitleString)
            } else {
                title ?: ""
            }

            // The description keys come from the descriptionPageName, descriptionSectionName and
            // descriptionStringName attributes, which are named differently from the title's. The
            // description is looked up only here and never again later.
            this.description = if (descriptionPageName != null && descriptionSectionName != null && descriptionStringName != null) {
                TextProvider.get(descriptionPageName, descriptionSectionName, descriptionStringName)
            } else {
                description ?: ""
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle()
        }
    }
}
