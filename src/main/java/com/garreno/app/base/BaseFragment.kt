package com.garreno.app.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import org.koin.android.ext.android.get

/** Common base of the app's screens: the view binding and the app-wide services. */
open class BaseFragment(@LayoutRes layout: Int = 0) : Fragment(layout) {
    protected var viewBinding: ViewBinding? = null

    fun sessionManager(): SessionManager = get()
    fun appConfig(): AppConfig = get()
    fun analytics(): Analytics = get()
    fun navController(): NavController = findNavController()

    /** The graph's main fragment while it is on the back stack (navigation tags each fragment with its entry id). */
    fun getMainFragmentOrNull(): MainFragment? =
        runCatching { navController().getBackStackEntry(R.id.mainFragment).id }.getOrNull()
            ?.let { parentFragmentManager.findFragmentByTag(it) as? MainFragment }

    /** Navigates only when the current destination knows the action. */
    fun safeNavigate(navController: NavController, directions: NavDirections) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
