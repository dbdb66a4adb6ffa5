// Stand-in for the obfuscated OnGloballyPositionedModifier.kt facade: Modifier.onGloballyPositioned(callback).
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object d_2 {
    fun f(m: Modifier, callback: (Any?) -> Any?) = m.onGloballyPositioned(callback as (LayoutCoordinates) -> Unit)
}
