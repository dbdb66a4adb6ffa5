// Stand-in for ui-graphics names under Y0: Color, its packed value and its luminance.
package Y0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

typealias s_2 = Color

val Color.a: ULong get() = value

object N_2 {
    fun v(color: ULong): Float = Color(color).luminance()
}
