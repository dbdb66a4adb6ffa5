// Stand-in for foundation-layout names under o0: RowScopeInstance, rowMeasurePolicy and Spacer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package o0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

/** RowScopeInstance, the scope a Row hands to its content. */
object A_2 : RowScope by RowScopeInstance {
    val a: A_2 get() = this
}

/**
 * The caller's changed flags are dropped and 0 is passed, unlike the library's rowMeasurePolicy,
 * which receives them from its caller.
 */
object z_2 {
    private val policy: @Composable (Arrangement.Horizontal, Alignment.Vertical) -> MeasurePolicy =
        { arrangement, alignment -> rowMeasurePolicy(arrangement, alignment) }

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment) */
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, c: Composer, changed: Int): MeasurePolicy =
        (policy as (Any?, Any?, Composer, Int) -> MeasurePolicy)(arrangement, alignment, c, 0)
}

/**
 * Spacer is always called with changed set to 0, so the caller's flags never reach it.
 */
object b_2 {
    private val spacer: @Composable (Modifier) -> Unit = { Spacer(it) }

    /** Spacer(modifier) */
    fun a(c: Composer, modifier: Modifier) {
        (spacer as ComposableLambda)(modifier, c, 0)
    }
}
