package com.garreno.app.ui.main.community.tags

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

/** The posts of a private tag: its filter panel. */
class PrivateTagPostsFragment : Fragment(R.layout.fragment_community) {
    /** Hides the filter panel, fading it out when [animate]. */
    fun closeFilter(animate: Boolean) {
        val filter = requireView().findViewById<View>(R.id.filter)
        if (animate) filter.animate().alpha(0f).withEndAction { filter.isVisible = false }.start() else filter.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.close_filter).setOnClickListener(MultiActionClickListener(this, 6))
    }
}
