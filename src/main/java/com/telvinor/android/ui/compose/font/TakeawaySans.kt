package com.telvinor.android.ui.compose.font

import androidx.compose.ui.text.font.FontFamily

/** The app's typeface in Compose screens: the platform's sans serif. */
val TakeawaySans: FontFamily = FontFamily.SansSerif
