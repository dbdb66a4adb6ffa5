// Stand-in for a OneSignal static: y = the default value of v0_2.b (unknown, null).
package com.onesignal

object X0_2 {
    @JvmField var y: Any? = null
}
