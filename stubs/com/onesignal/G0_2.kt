// Stand-in for OneSignal's OSSystemConditionController.OSSystemConditionObserver (package-private in the SDK).
package com.onesignal

fun interface G0_2 {
    fun systemConditionChanged()
}
