// Stand-in for OneSignal's ApplicationInfoHelper: g = its cached ApplicationInfo.
package com.onesignal

import android.content.pm.ApplicationInfo

object Q0_2 {
    private val cached = ApplicationInfoHelper::class.java.getDeclaredField("cachedInfo").apply { isAccessible = true }

    var g: ApplicationInfo?
        get() = cached.get(null) as ApplicationInfo?
        set(value) = cached.set(null, value)
}
