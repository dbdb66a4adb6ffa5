// Stand-in for OneSignal's ActivityLifecycleListener: b = its activity lifecycle handler (null until OneSignal registers it).
package com.onesignal

object f_2 {
    val b: d_2? get() = ActivityLifecycleListener.getActivityLifecycleHandler()?.let { d_2(it.curActivity) }
}
