// Stand-in for OneSignal's ActivityLifecycleHandler.KeyboardListener: once the keyboard is down it removes itself and tells the observer.
package com.onesignal

import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class c_2(private val handler: d_2, private val observer: G0_2?, private val key: String) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!OSViewUtils.isKeyboardUp(WeakReference(OneSignal.getCurrentActivity()))) {
            handler.b?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            d_2.f.remove(key)
            d_2.e.remove(key)
            observer?.systemConditionChanged()
        }
    }
}
