/*
 * Lays out, in a row, a back-arrow label and a single-line search field that takes the remaining
 * width. The field's hint and the arrow's accessibility text come from TextProvider when the view
 * is built. The owner fills the field with setSearchQuery, opens the keyboard with focusSearchView
 * and gets every edit through the change listener.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider

/**
 * A toolbar with an up button and a search field that reports each change of its query.
 */
class SearchableToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val upButton = TakeawayTextView(context).apply {
        id = R.id.searchUpButton
        text = "←"
        textSize = 20f
        setPadding(32, 16, 32, 16)
        contentDescription = TextProvider.get("accessibility", "general", "close_button")
    }
    private val searchView = EditText(context).apply {
        id = R.id.searchQuery
        hint = TextProvider.get("menu", "menu", "search_hint")
        isSingleLine = true
    }

    init {
        addView(upButton)
        addView(searchView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setSearchQuery(query: String) {
        searchView.setText(query)
        // Puts the cursor after the last character so typing continues the query; setText also
        // fires any change listeners already added.
        searchView.setSelection(query.length)
    }

    fun focusSearchView() {
        searchView.requestFocus()
        // If the input method service is unavailable, the keyboard is simply not shown.
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(searchView, 0)
    }

    /** The listener gets the query and where and how it changed, as TextWatcher.onTextChanged does. */
    fun setOnSearchQueryChangeListener(listener: (query: String, start: Int, before: Int, count: Int) -> Unit) {
        // Each call adds one more watcher; earlier ones stay attached and keep firing.
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                listener(text.toString(), start, before, count)
            override fun afterTextChanged(text: Editable?) = Unit
        })
    }

    fun setOnUpButtonClickListener(listener: () -> Unit) = upButton.setOnClickListener { listener() }
}
