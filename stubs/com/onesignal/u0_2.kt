// Stand-in for OneSignal's OSPermissionState.
package com.onesignal

typealias u0_2 = OSPermissionState
