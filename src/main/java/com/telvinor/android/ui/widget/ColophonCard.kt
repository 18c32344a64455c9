/*
 * A vertical card of four text views: a header, the brand and colophon, a trader declaration link
 * and an email link. setup fills each view and wires the links to the callbacks that are passed
 * in.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import com.telvinor.android.common.TextProvider

/**
 * The restaurant's legal information at the end of its menu, with the links to its trader
 * declaration and to mail it where it has them.
 */
class ColophonCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val header = TakeawayTextView(context)
    private val colophon = TakeawayTextView(context)
    private val traderDeclarationLink = TakeawayTextView(context)
    private val emailLink = TakeawayTextView(context)

    init {
        orientation = VERTICAL
        // Padding in raw pixels, not dp.
        setPadding(32, 24, 32, 24)
        // Added once in this fixed order; setup only changes their texts and listeners.
        listOf(header, colophon, traderDeclarationLink, emailLink).forEach { addView(it) }
    }

    fun setup(
        colophon: String,
        traderDeclaration: String?,
        brandName: String,
        emailUri: Uri?,
        emailFailureDialogTitle: String,
        emailFailureDialogMessage: String,
        onTraderDeclarationLinkClicked: (String) -> Unit,
        onSendEmail: (Uri, String, String) -> Unit
    ) {
        header.setTextOrHide(TextProvider.get("menu", "menu", "colophon_header"))
        // Blank parts are dropped before joining, so a brand "Ab" with a blank colophon gives just
        // "Ab".
        this.colophon.setTextOrHide(listOf(brandName, colophon).filter { it.isNotBlank() }.joinToString("\n"))
        traderDeclarationLink.setTextOrHide(traderDeclaration)
        // With no declaration, the click does nothing.
        traderDeclarationLink.setOnClickListener { traderDeclaration?.let(onTraderDeclarationLinkClicked) }
        // The part after the scheme, so "mailto:a@b" shows as "a@b".
        emailLink.setTextOrHide(emailUri?.schemeSpecificPart)
        // The failure dialog's title and message are passed on for the caller to use if sending
        // fails.
        emailLink.setOnClickListener { emailUri?.let { onSendEmail(it, emailFailureDialogTitle, emailFailureDialogMessage) } }
    }
}
