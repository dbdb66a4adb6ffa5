// Stand-in for ui-unit names under J1: Dp (its value and equality) and Density (px to dp).
package J1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

typealias e_2 = Dp
typealias b_2 = Density

val Dp.a: Float get() = value
fun Dp.Companion.a(x: Float, y: Float): Boolean = x == y
fun Density.O(px: Float): Float = px.toDp().value
