// Stand-in for OneSignal's OSSMSSubscriptionState.
package com.onesignal

typealias w0_2 = OSSMSSubscriptionState
