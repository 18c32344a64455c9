/*
 * Extension checks on a Context about the device: whether a screen reader drives touch input, and
 * whether the Play services package is installed.
 */
package com.telvinor.android.common.ext

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** Whether a screen reader such as TalkBack is on. */
fun Context.isTalkbackEnabled(): Boolean =
    getSystemService(AccessibilityManager::class.java)?.let { it.isEnabled && it.isTouchExplorationEnabled } == true

/** Whether Google Play services, which Google Pay needs, are installed. */
fun Context.isGooglePlayServicesAvailable(): Boolean = try {
    // Only whether the package exists matters; the returned info is discarded.
    packageManager.getPackageInfo("com.google.android.gms", 0)
    true
} catch (e: android.content.pm.PackageManager.NameNotFoundException) {
    false
}
