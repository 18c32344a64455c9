/*
 * Shows a preference row with a title, a description and an on/off switch that can be swapped for
 * a progress spinner. Init reads the attributes and sets the first checked state with no animation
 * and no callback, and only then installs the listeners, so the first state notifies nobody. Later
 * changes go through setChecked, which updates the widget and the checked field and calls
 * preferenceChangeListener when asked. The switch's own listener feeds widget changes back into
 * setChecked without a callback.
 */
package com.telvinor.android.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Switch
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.widget.TakeawayTextView

class SwitchPreferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val view: View
    var title: String = ""
        set(value) {
            view.findViewById<TakeawayTextView>(R.id.switchTitle).text = value
            field = value
        }
    var description: String = ""
        set(value) {
            view.findViewById<TakeawayTextView>(R.id.switchDescription).text = value
            field = value
        }
    /**
     * Setting this looks the description up again through TextProvider, using the stored page and
     * section names; if any of the three is null, the current description stays as it is.
     */
    var descriptionStringName: String? = null
        set(value) {
            field = value
            updateDescription()
        }

    private var descriptionPageName: String? = null
    private var descriptionSectionName: String? = null

    var checked: Boolean = false
        private set
    var inProgress: Boolean = false
        set(value) {
            // INVISIBLE rather than GONE keeps the switch's space, so the row does not shift while
            // the spinner shows.
            view.findViewById<ProgressBar>(R.id.switchProgress).visibility = if (value) VISIBLE else INVISIBLE
            view.findViewById<Switch>(R.id.switchView).visibility = if (!value) VISIBLE else INVISIBLE
            field = value
        }
    var preferenceChangeListener: (Boolean) -> Unit = {}

    init {
        view = LayoutInflater.from(context).inflate(com.telvinor.android.R.layout.preference_switch_view, this, true)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SwitchPreferenceView,
                0, 0
            )

        try {
            val title = typedArray.getString(R.styleable.SwitchPreferenceView_title)
            val preferenceTitlePage = typedArray.getString(R.styleable.SwitchPreferenceView_preferenceTitlePage)
            val preferenceTitleSection = typedArray.getString(R.styleable.SwitchPreferenceView_preferenceTitleSection)
            val preferenceTitleString = typedArray.getString(R.styleable.SwitchPreferenceView_preferenceTitleString)

            // Page and section are read before the string name because assigning
            // descriptionStringName starts the lookup, which would find null page and section if
            // the order were reversed.
            descriptionPageName = typedArray.getString(R.styleable.SwitchPreferenceView_descriptionPageName)
            descriptionSectionName = typedArray.getString(R.styleable.SwitchPreferenceView_descriptionSectionName)
            descriptionStringName = typedArray.getString(R.styleable.SwitchPreferenceView_descriptionStringName)

            setChecked(typedArray.getBoolean(R.styleable.SwitchPreferenceView_checked, false), animate = false, invokeCallback = false)
            inProgress = typedArray.getBoolean(R.styleable.SwitchPreferenceView_inProgress, false)

            this.title = if (preferenceTitlePage != null && preferenceTitleSection != null && preferenceTitleString != null) {
                TextProvider.get(preferenceTitlePage, preferenceTitleSection, preferenceTitleString)
            } else {
                title ?: ""
            }
        } finally {
            typedArray.recycle()
        }

        view.findViewById<Switch>(R.id.switchView).apply {
            // Setting isChecked inside setChecked also fires this listener, which re-enters
            // setChecked with the same value and no callback. A tap on the switch itself therefore
            // updates checked without notifying preferenceChangeListener.
            setOnCheckedChangeListener { _, isChecked ->
                this@SwitchPreferenceView.setChecked(isChecked, animate = true, invokeCallback = false)
            }
        }

        this.view.setOnClickListener {
            // Toggles from the widget's state, not from the checked field. The setChecked call
            // below notifies preferenceChangeListener once, since the nested call from the switch
            // listener passes invokeCallback false.
            val toggledChecked = !view.findViewById<Switch>(R.id.switchView).isChecked
            setChecked(toggledChecked, animate = true)
        }
    }

    fun setChecked(checked: Boolean, animate: Boolean, invokeCallback: Boolean = true) {
        view.findViewById<Switch>(R.id.switchView).isChecked = checked
        this.checked = checked

        // Without animation, jumpDrawablesToCurrentState snaps the switch thumb to its end
        // position instead of letting it slide.
        if (!animate) {
            view.findViewById<Switch>(R.id.switchView).jumpDrawablesToCurrentState()
        }

        if (invokeCallback) {
            preferenceChangeListener.invoke(checked)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        view.findViewById<Switch>(R.id.switchView).isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return view.findViewById<Switch>(R.id.switchView).isEnabled
    }

    private fun updateDescription() {
        val page = descriptionPageName
        val section = descriptionSectionName
        val string = descriptionStringName

        val updatedDescription = if (page != null && section != null && string != null) TextProvider.get(page, section, string) else null
        updatedDescription?.let { description = it }
    }
}
