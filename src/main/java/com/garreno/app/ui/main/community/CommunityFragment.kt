package com.garreno.app.ui.main.community

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.CommunityTag
import community.CommunityTagViewHolder

/** The community feed in the main screen: its filter panel and the chip of the selected tag. */
class CommunityFragment : Fragment(R.layout.fragment_community) {
    var selectedTag: CommunityTag? = null

    fun getMainFragment(): MainFragment? = parentFragment as? MainFragment

    /** Hides the filter panel, fading it out when [animate]. */
    fun closeFilter(animate: Boolean) {
        val filter = requireView().findViewById<View>(R.id.filter)
        if (animate) filter.animate().alpha(0f).withEndAction { filter.isVisible = false }.start() else filter.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.close_filter).setOnClickListener(MultiActionClickListener(this, 4))
        view.findViewById<TextView>(R.id.tag_chip).text = selectedTag?.name
        CommunityTagViewHolder(view.findViewById(R.id.tag_chip), this)
    }
}
