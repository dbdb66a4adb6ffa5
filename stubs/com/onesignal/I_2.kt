// Stand-in for OneSignal's NotificationBundleProcessor.ProcessedBundleResult (package-private in the SDK): b = isDup, d = isWorkManagerProcessing.
package com.onesignal

class I_2(@JvmField var b: Boolean = false, @JvmField var d: Boolean = false)
