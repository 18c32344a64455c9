/*
 * Loads an image off the main thread and hands it to a callback on the main thread.
 */
package com.telvinor.android.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the image at url, cached for the day, and hands it on on the main thread; nothing where it can't be loaded. */
suspend fun Context.loadImageWithCacheSignature(url: String, onLoaded: (Drawable) -> Unit) {
    val drawable = withContext(Dispatchers.IO) {
        // The signature changes with the date, so a cached copy is reused only on the same day.
        // submit().get() blocks, hence the IO dispatcher, and any failure gives null.
        runCatching { Glide.with(applicationContext).load(url).signature(ObjectKey(LocalDate.now().toString())).submit().get() }.getOrNull()
    }
    // On failure the callback is not called.
    drawable?.let { withContext(Dispatchers.Main) { onLoaded(it) } }
}
