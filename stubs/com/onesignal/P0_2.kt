// Stand-in for OneSignal's OSViewUtils: b = isKeyboardUp.
package com.onesignal

import android.app.Activity
import java.lang.ref.WeakReference

object P0_2 {
    fun b(activity: WeakReference<Activity?>): Boolean = OSViewUtils.isKeyboardUp(activity)
}
