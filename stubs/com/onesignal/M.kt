// Stand-in for OneSignal's NotificationPermissionController: b = awaitingForReturnFromSystemSettings (a private field, reached by reflection).
package com.onesignal

object M {
    private val awaiting = NotificationPermissionController::class.java.getDeclaredField("awaitingForReturnFromSystemSettings").apply { isAccessible = true }

    var b: Boolean
        get() = awaiting.getBoolean(null)
        set(value) = awaiting.setBoolean(null, value)
}
