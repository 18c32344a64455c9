/*
 * Puts a nullable Parcelable extra and returns the intent so that calls can be chained.
 */
package com.telvinor.android.util

import android.content.Intent
import android.os.Parcelable

fun Intent.putParcelableExtra(name: String, value: Parcelable?): Intent = putExtra(name, value)
