// Stand-in for the outlined tail of Updater.set(Int): remember the value and apply the setter to the node.
package com.google.android.recaptcha.internal

import androidx.compose.runtime.Composer

object a_2 {
    fun y(value: Any?, c: Composer, applied: Any?, setter: (Any?, Any?) -> Unit) {
        c.updateRememberedValue(value)
        c.apply(applied, setter)
    }
}
