// Stand-in for OneSignal's OSEmailSubscriptionState.
package com.onesignal

typealias T_2 = OSEmailSubscriptionState
