package com.garreno.app.ui.main.favorites

import com.garreno.app.base.RetryFragment

/** The favourites screen. */
class FavoritesFragment : RetryFragment(7)
