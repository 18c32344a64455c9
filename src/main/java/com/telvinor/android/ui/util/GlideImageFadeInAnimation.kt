/*
 * A Glide listener that fades an image view in after a successful load and leaves failures alone.
 */
package com.telvinor.android.ui.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Fades an image in once Glide has loaded it. */
class GlideImageFadeInAnimation(private val image: ImageView) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide handle the failure as it would without this listener.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Starts from transparent so the fade always begins at zero; returning false lets Glide
        // still set the image.
        image.alpha = 0f
        image.animate().alpha(1f).start()
        return false
    }
}
