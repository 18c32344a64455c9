/*
 * Loads an image URL into the view with Glide, using today's date as the cache signature.
 */
package com.telvinor.android.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.time.LocalDate

/** Loads the image at url, cached for the day: a logo that changed shows from the next day. */
fun ImageView.loadImageWithCustomCacheSignature(context: Context, url: String) {
    // The signature key changes with the local date, so a copy cached on an earlier day is not
    // reused.
    Glide.with(context).load(url).signature(ObjectKey(LocalDate.now().toString())).into(this)
}
