package com.garreno.app.ui.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.google.android.material.tabs.TabLayout

/** The graph's start destination: the main fragment that other screens look up. */
class MainFragment : BaseFragment(R.layout.fragment_main) {
    val viewModel: MainViewModel by viewModels()
    lateinit var tabNavigator: TabNavigator
    val communityTab get() = requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabNavigator = TabNavigator(view.findViewById(R.id.tabs))
    }

    /** Opens the paywall at url for the room (the post) roomId. */
    fun openPaywall(url: String?, roomId: Int?) {
        navController().navigate(R.id.paywallFragment, bundleOf("url" to url, "room_id" to (roomId ?: 0)))
    }
}
