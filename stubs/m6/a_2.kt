// Stand-in for the outlined RowScope.weight call: Modifier.weight(weight, fill = true) in the given row scope.
package m6

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

object a_2 {
    fun A(scope: RowScope, m: Modifier, weight: Float) = with(scope) { m.weight(weight, true) }
}
