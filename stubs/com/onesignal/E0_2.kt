// Stand-in for OneSignal's OSSystemConditionController$1: when a dialog fragment goes, it unregisters and tells the observer.
package com.onesignal

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class E0_2(private val controller: v0_2, private val manager: FragmentManager) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        if (f is DialogFragment) {
            manager.unregisterFragmentLifecycleCallbacks(this)
            (controller.b as G0_2?)?.systemConditionChanged()
        }
    }
}
