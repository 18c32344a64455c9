package com.telvinor.android.common

import android.util.Patterns

/** Whether url is a web address. */
fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()
