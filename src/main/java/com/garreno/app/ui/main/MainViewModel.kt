package com.garreno.app.ui.main

import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout

class MainViewModel : ViewModel() {
    /** The community tag the user picked, for the community tab. */
    var selectedTagId: Int? = null
}

/** Switches the main screen's tabs. */
class TabNavigator(private val tabs: TabLayout) {
    fun select(tab: TabLayout.Tab?) = tabs.selectTab(tab)
}
