// Stand-in for OneSignal's NotificationPermissionController: b = awaitingForReturnFromSystemSettings, c() = fireCallBacks(false).
package com.onesignal

object M {
    private val awaiting = NotificationPermissionController::class.java.getDeclaredField("awaitingForReturnFromSystemSettings").apply { isAccessible = true }

    var b: Boolean
        get() = awaiting.getBoolean(null)
        set(value) = awaiting.setBoolean(null, value)

    fun c() = NotificationPermissionController.onReject(false)
}
