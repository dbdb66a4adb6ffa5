// Stand-in for Compose runtime helpers under F0: invalidApplier() and Updater.set.
package F0

import androidx.compose.runtime.Composer

object b_2 {
    /** invalidApplier() */
    fun D(): Nothing = error("Invalid applier")

    /** Updater.set(value, setter): applies the setter to the node when inserting or when the value changed. */
    fun N(c: Composer, setter: (Any?, Any?) -> Unit, value: Any?) {
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, setter)
        }
    }
}
