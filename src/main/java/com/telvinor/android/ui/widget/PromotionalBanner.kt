/*
 * Collapsible promotional banner that wraps an inflated binding and animates its own height to
 * appear and disappear. Title, body and dismissable copy their values into the bound views, and
 * the click setters attach listeners to the whole banner or the close icon. show measures the
 * natural height and grows from 0 to it, then hands height back to WRAP_CONTENT; dismiss shrinks
 * from the current height to 0 and then hides the view. Both drive layoutParams.height through
 * slideAnimator on every animation frame.
 */
package com.telvinor.android.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.telvinor.android.ui.databinding.PromotionBannerBinding

class PromotionalBanner @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val ANIMATION_DURATION = 250L

    /**
     * Inflated without a parent and attached in init, which runs before the properties below read
     * their starting values from these views.
     */
    private val binding = PromotionBannerBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    var title: CharSequence = binding.promotionHeader.text
        set(value) {
            binding.promotionHeader.text = value
            field = value
        }

    var body: CharSequence = binding.promotionBody.text
        set(value) {
            binding.promotionBody.text = value
            field = value
        }

    /**
     * Starts from the close icon's visibility in the layout; false uses GONE so the icon takes no
     * space.
     */
    var dismissable: Boolean = binding.closeBanner.visibility == View.VISIBLE
        set(value) {
            binding.closeBanner.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            field = value
        }

    fun setBackground(drawable: Int) {
        binding.promotionLayout.setBackgroundResource(drawable)
    }

    fun setLogo(drawable: Int) {
        binding.promotionLogo.setBackgroundResource(drawable)
    }

    fun setExpandAction(listener: OnClickListener? = null) {
        setAction(binding.promotionLayout, listener)
    }

    fun setCloseAction(listener: OnClickListener? = null) {
        setAction(binding.closeBanner, listener)
    }

    /**
     * A null listener leaves any existing listener in place rather than clearing it.
     */
    private fun setAction(viewReference: View, listener: OnClickListener?) {
        listener?.let {
            viewReference.setOnClickListener(it)
        }
    }

    fun show() {
        // An already visible banner is not animated again; dismiss has no such guard.
        if (this.visibility == View.VISIBLE) {
            return
        }

        this.visibility = View.VISIBLE
        // Fixes the width and leaves the height unconstrained to get the content's natural height,
        // e.g. content needing 240 px animates from 0 to 240 over 250 ms.
        this.measure(
                MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        slideAnimator(0, measuredHeight).apply {
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Back to WRAP_CONTENT so later text or logo changes can resize the banner
                    // instead of staying at the measured pixel height.
                    this@PromotionalBanner.layoutParams.apply {
                        height = LayoutParams.WRAP_CONTENT
                    }.run {
                        this@PromotionalBanner.layoutParams = this
                    }
                }
            })
            duration = ANIMATION_DURATION
            start()
        }
    }

    fun dismiss() {
        // Leaves layoutParams.height at 0 after hiding, which matches the 0 that show starts from.
        slideAnimator(height, 0).apply {
            interpolator = FastOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    this@PromotionalBanner.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            duration = ANIMATION_DURATION
            start()
        }
    }

    private fun slideAnimator(start: Int, end: Int): ValueAnimator {
        return ValueAnimator.ofInt(start, end).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                // Update Height
                val value = valueAnimator.animatedValue as Int
                setHeight(value)
            }
        }
    }

    private fun setHeight(height: Int) {
        this.layoutParams = this.layoutParams.apply {
            this.height = height
        }
    }
}
