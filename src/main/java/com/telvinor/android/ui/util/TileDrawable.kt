/*
 * Turns a drawable into a bitmap once and paints it repeated. The tile mode applies on both axes,
 * and alpha and colour filter go to the same paint.
 */
package com.telvinor.android.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** A drawable repeated over the bounds it is drawn in. */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply {
        // The bitmap is drawn at the drawable's intrinsic size, at least 1 by 1 px, since some
        // drawables report no size; later changes to the drawable are not seen.
        shader = BitmapShader(drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888), tileMode, tileMode)
    }

    /**
     * drawPaint fills the canvas's whole clip, with tiles aligned to the canvas origin.
     */
    override fun draw(canvas: Canvas) = canvas.drawPaint(paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
