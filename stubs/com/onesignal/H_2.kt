// Stand-in for OneSignal's NotificationBundleProcessor.ProcessBundleReceiverCallback (package-private in the SDK, so not extended): i = onBundleProcessed.
package com.onesignal

interface H_2 {
    fun i(result: I_2?)
}
