package com.garreno.app.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garreno.app.R
import com.google.android.material.tabs.TabLayout

/** The graph's start destination: the main fragment that other screens look up. */
class MainFragment : Fragment(R.layout.fragment_main) {
    val viewModel: MainViewModel by viewModels()
    lateinit var tabNavigator: TabNavigator
    val communityTab get() = requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabNavigator = TabNavigator(view.findViewById(R.id.tabs))
    }
}
