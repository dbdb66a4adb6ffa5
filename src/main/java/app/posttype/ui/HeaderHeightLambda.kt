package app.posttype.ui

import androidx.compose.runtime.k
import androidx.compose.runtime.l
import J1.a
import J1.O
import o1.n

import androidx.compose.runtime.MutableState

import android.content.res.Resources
import android.util.TypedValue

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

class HeaderHeightLambda(val minDp: Float, val density: J1.b_2, val heightPx: ParcelableSnapshotMutableFloatState, val dpState: MutableState<Any?>, val deltaPx: ParcelableSnapshotMutableFloatState) : P9.k_2 {
    override fun invoke(p1: Any?): Any {
        val p1 = p1 as o1.l
        // Upper 32 bits of the packed size hold the first dimension.
        val width = p1.n().shr(32).toInt().toFloat()
        val appBarHeight = AppBarConstants.appBarHeight
        heightPx.l(width)
        // Runs only while dpState equals minDp, heightPx is not the -1 marker and deltaPx is still
        // 0.
        if (J1.e_2.a((dpState.value as J1.e_2).a, minDp) && heightPx.k() != -1.0f && deltaPx.k() == 0.0f) {
            // Unit 1 is dp, converted with system metrics rather than density. Example: 56 dp at
            // 2.625 gives 147 px; with heightPx 120 the result is 147 and deltaPx becomes 27.
            val height = maxOf(
                TypedValue.applyDimension(
                    1, (dpState.value as J1.e_2).a,
                    Resources.getSystem().displayMetrics,
                ),
                heightPx.k(),
            )
            val value = J1.e_2(density.O(height))
            dpState.value = value
            deltaPx.l(kotlin.math.abs(heightPx.k() - height))
        }
        return Unit
    }
}
