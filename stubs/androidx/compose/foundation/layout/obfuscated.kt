// Stand-in for obfuscated foundation-layout facades: Size (q_2), Padding (b_2) and Arrangement (a_2) modifiers and values.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object q_2 {
    fun b(m: Modifier, fraction: Float) = m.fillMaxHeight(fraction)
    fun c(m: Modifier, fraction: Float) = m.fillMaxWidth(fraction)
    fun d(m: Modifier, height: Float) = m.height(height.dp)
    fun k(m: Modifier, width: Float) = m.width(width.dp)
}

/** The padding values the $default mask leaves out are passed as 0, their default. */
object b_2 {
    fun h(m: Modifier, padding: PaddingValues) = m.padding(padding)
    fun k(m: Modifier, horizontal: Float, vertical: Float, defaults: Int) = m.padding(horizontal.dp, vertical.dp)
    fun m(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        m.padding(start.dp, top.dp, end.dp, bottom.dp)
}

object a_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val b: Arrangement.Horizontal = Arrangement.End
    val d: Arrangement.Horizontal = Arrangement.Center
}
