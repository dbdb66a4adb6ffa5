// Stand-in for OneSignal's statics: l() = getCurrentActivity(), b(level, message, t) = Log; y = the default value of v0_2.b (unknown, null).
package com.onesignal

import android.app.Activity

object X0_2 {
    @JvmField var y: Any? = null

    fun l(): Activity? = OneSignal.getCurrentActivity()

    fun b(level: OneSignal.LOG_LEVEL, message: String, t: Throwable?) = OneSignal.Log(level, message, t)
}
