/*
 * Layout callback that stores a node's measured width in heightPx on every call and, while dpState
 * still equals minDp and deltaPx is 0, widens dpState to fit. The new dpState is the larger of
 * dpState in pixels and that width, converted back with density, and deltaPx becomes their gap.
 */
package app.posttype.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import android.content.res.Resources
import android.util.TypedValue

class HeaderHeightLambda(val minDp: Float, val density: Density, val heightPx: MutableFloatState, val dpState: MutableState<Any?>, val deltaPx: MutableFloatState) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val coordinates = p1 as LayoutCoordinates
        val width = coordinates.size.width.toFloat()
        heightPx.floatValue = width
        if ((dpState.value as Dp).value == minDp && heightPx.floatValue != -1.0f && deltaPx.floatValue == 0.0f) {
            // Converted from dp with system metrics rather than density. Example: 56 dp at
            // 2.625 gives 147 px; with heightPx 120 the result is 147 and deltaPx becomes 27.
            val height = maxOf(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, (dpState.value as Dp).value,
                    Resources.getSystem().displayMetrics,
                ),
                heightPx.floatValue,
            )
            // Example at density 2.625: width 200 beats 147, so dpState becomes about 76.19.dp and
            // deltaPx 0; dpState then no longer equals minDp, so later calls only update heightPx.
            val value = with(density) { height.toDp() }
            dpState.value = value
            deltaPx.floatValue = kotlin.math.abs(heightPx.floatValue - height)
        }
        return Unit
    }
}
