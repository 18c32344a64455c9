package com.telvinor.android.menu.uimodel

import android.net.Uri
import com.telvinor.android.deprecateddata.MenuViewType

/**
 * The restaurant's legal information at the end of its menu: the colophon and, where known, the
 * trader declaration link, the brand and the address to mail.
 */
data class ImpressumUiModel(
    val colophon: String,
    val traderDeclaration: String? = null,
    val brandName: String = "",
    val emailUri: Uri? = null,
    val emailFailureDialogTitle: String = "",
    val emailFailureDialogMessage: String = ""
) : MenuViewType
