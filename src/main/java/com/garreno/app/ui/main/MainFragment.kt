package com.garreno.app.ui.main

import androidx.core.os.bundleOf
import com.garreno.app.R
import com.garreno.app.base.BaseFragment

/** The graph's start destination: the main fragment that other screens look up. */
class MainFragment : BaseFragment(R.layout.fragment_main) {
    /** Opens the paywall at url for the room (the post) roomId. */
    fun openPaywall(url: String?, roomId: Int?) {
        navController().navigate(R.id.paywallFragment, bundleOf("url" to url, "room_id" to (roomId ?: 0)))
    }
}
