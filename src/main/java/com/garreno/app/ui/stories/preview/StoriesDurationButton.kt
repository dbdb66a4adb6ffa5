package com.garreno.app.ui.stories.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.app.databinding.StoriesDurationButtonBinding

/** Picks how many hours a story stays up ("24", "48" or "72"); each tap moves to the next. */
class StoriesDurationButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var duration = "24"
    var binding: StoriesDurationButtonBinding? =
        StoriesDurationButtonBinding(ImageView(context).apply { setImageResource(R.drawable.ic_story_duration_24) })

    init {
        addView(binding!!.icon)
        setOnClickListener(MultiActionClickListener(this, 0))
    }
}
