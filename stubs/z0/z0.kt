// Stand-in for material names under z0: Colors (isLight) and Typography (h6).
package z0

import androidx.compose.material.Colors
import androidx.compose.material.Typography

typealias d_2 = Colors
typealias F_2 = Typography

fun Colors.f(): Boolean = isLight
val Typography.f get() = h6
