// Stand-in for OneSignal's FocusTimeController focus-time processors (package-private in the SDK, so wrapped):
// m_2 = FocusTimeProcessorBase (a = MIN_ON_FOCUS_TIME_SEC, b = PREF_KEY_FOR_UNSENT_TIME, d() = getInfluences()),
// n_2 = FocusTimeProcessorUnattributed, k_2 = FocusTimeProcessorAttributed.
package com.onesignal

import com.onesignal.influence.domain.OSInfluence

abstract class m_2 {
    private val real = if (this is k_2) FocusTimeController.FocusTimeProcessorAttributed() else FocusTimeController.FocusTimeProcessorUnattributed()

    var a: Long
        get() = real.MIN_ON_FOCUS_TIME_SEC
        set(value) { real.MIN_ON_FOCUS_TIME_SEC = value }

    var b: String
        get() = real.PREF_KEY_FOR_UNSENT_TIME
        set(value) { real.PREF_KEY_FOR_UNSENT_TIME = value }

    fun d(): List<OSInfluence> = real.influences
}

class n_2 : m_2()

class k_2 : m_2()
