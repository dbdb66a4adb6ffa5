package com.garreno.app.utils.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder.ofFloat
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import com.garreno.app.R

/** Circles that grow and fade out behind a view, one after another, while [animatorSet] runs. */
class RippleBackground(context: Context) : RelativeLayout(context) {
    var isAnimating = false
    val rippleViews = List(3) {
        View(context).apply {
            visibility = INVISIBLE
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getColor(R.color.paint_8))
            }
        }
    }
    val animatorSet = AnimatorSet().apply {
        playTogether(rippleViews.mapIndexed { i, view ->
            ObjectAnimator.ofPropertyValuesHolder(view, ofFloat(SCALE_X, 0f, 1f), ofFloat(SCALE_Y, 0f, 1f), ofFloat(ALPHA, 0.5f, 0f))
                .apply { duration = 1500; startDelay = i * 500L; repeatCount = ValueAnimator.INFINITE }
        })
    }

    init {
        rippleViews.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }
}
