// Stand-in for ui names under R0: Alignment.CenterVertically and the Modifier companion.
package R0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    val p: Alignment.Vertical = Alignment.CenterVertically
}

object i_2 {
    val b: Modifier = Modifier
}
