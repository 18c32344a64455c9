package com.telvinor.android.ui.widget

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text with simple HTML markup, such as <strong>, as styled text. */
fun fromHTML(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
