// Stand-in for Compose runtime names under F0: Composer, MutableState, Applier, Composer.Empty and the Updater/applier helpers.
package F0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

typealias g_2 = Composer
typealias O_2 = MutableState<Any?>
typealias c_2 = Applier<*>

object f_2 {
    /** Composer.Empty: the value rememberedValue() gives for a slot not written yet. */
    val a: Any? = Composer.Empty
}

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
