// Stand-in for OneSignal's ActivityLifecycleHandler: b = curActivity; e, f = the system-condition observers and keyboard listeners by key.
package com.onesignal

import android.app.Activity

class d_2(@JvmField val b: Activity?) {
    companion object {
        @JvmField val e = HashMap<String, G0_2?>()

        @JvmField val f = HashMap<String, c_2>()
    }
}
