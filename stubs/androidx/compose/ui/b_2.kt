// Stand-in for the obfuscated ComposedModifier.kt facade: Composer.materialize(modifier).
package androidx.compose.ui

import androidx.compose.runtime.Composer

object b_2 {
    fun c(c: Composer, modifier: Modifier): Modifier = c.materialize(modifier)
}
