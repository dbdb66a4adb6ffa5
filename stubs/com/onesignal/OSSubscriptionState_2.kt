// Stand-in for OneSignal OSSubscriptionState's obfuscated field b (userId).
package com.onesignal

val OSSubscriptionState.b: String? get() = userId
