/*
 * Reads the isTablet boolean resource to tell callers whether the device counts as a tablet.
 */
package com.telvinor.android.ext

import android.content.Context
import com.telvinor.android.R

fun Context.isTablet(): Boolean {
    return this.resources.getBoolean(R.bool.isTablet)
}
