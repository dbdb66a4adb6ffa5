package com.garreno.app.ui.main

import androidx.fragment.app.Fragment
import com.garreno.app.R

/** The graph's start destination: the main fragment that other screens look up. */
class MainFragment : Fragment(R.layout.fragment_main)
