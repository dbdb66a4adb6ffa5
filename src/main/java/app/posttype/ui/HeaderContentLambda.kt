package app.posttype.ui

import androidx.compose.runtime.A
import androidx.compose.runtime.K
import androidx.compose.runtime.O
import androidx.compose.runtime.P
import androidx.compose.runtime.V
import androidx.compose.runtime.Z
import androidx.compose.runtime.a
import androidx.compose.runtime.d
import androidx.compose.runtime.f0
import androidx.compose.runtime.g
import androidx.compose.runtime.i0
import androidx.compose.runtime.k
import androidx.compose.runtime.l
import androidx.compose.runtime.m
import androidx.compose.runtime.n
import androidx.compose.runtime.r
import J1.O

import F0.O_2

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

import o0.A_2
import o0.z_2

/**
 * Wraps content in one layout node. The attached HeaderHeightLambda writes into the same float
 * states this lambda reads, so its writes show up on a later pass.
 */
class HeaderContentLambda(val minDp: Float, val content: P9.o_2, val heightPx: ParcelableSnapshotMutableFloatState, val deltaPx: ParcelableSnapshotMutableFloatState, val dpState: O_2) : P9.n_2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val arity = p1 as F0.g_2
        if (((p2 as Number).toInt() and 3) == 2 && (arity as androidx.compose.runtime.d_2).A()) {
            (arity as androidx.compose.runtime.d_2).P()
            return Unit
        }
        val composer = arity as androidx.compose.runtime.d_2
        val density = composer.l(androidx.compose.ui.platform.l.f) as J1.b_2
        val fillMax = androidx.compose.foundation.layout.q_2.b(R0.i_2.b, 1f)
        val appBarHeight = AppBarConstants.appBarHeight
        // Read on every pass, so a new heightPx value changes the first value handed to b_2.m.
        val heightDp = density.O(heightPx.k())
        val padding = androidx.compose.foundation.layout.b_2.m(fillMax, heightDp, 0f, 0f, 0f, 14)
        composer.V(1902523792)
        // Uses or, not ||, so both d(minDp) and g(density) are called every time. Short-circuiting
        // would skip g whenever d returns true.
        val shouldUpdate = composer.d(minDp) or composer.g(density)
        val pending = composer.K()
        // Recreate the size callback only when its inputs changed.
        val callback2 = if (shouldUpdate || (pending === F0.f_2.a)) {
            HeaderHeightLambda(minDp, density, deltaPx, dpState, heightPx).also {
                composer.f0(it)
            }
        } else pending
        composer.r(false)
        val modifier = androidx.compose.ui.layout.d_2.f(padding, callback2 as P9.k_2)
        val alignment = R0.b_2.p
        val measurePolicy = z_2.a(androidx.compose.foundation.layout.a_2.b, alignment, composer, 54)
        val compositionLocalMap = composer.P
        val density2 = composer.n()
        val materialized = androidx.compose.ui.b_2.c(composer, modifier)
        val constructor = androidx.compose.ui.node.d_2.b
        if (composer.a !is F0.c_2) F0.b_2.D()
        composer.Z()
        if (composer.O) composer.m(constructor) else composer.i0()
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy)
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, density2)
        val setCompositionLocalMap = androidx.compose.ui.node.d_2.f
        if (composer.O || composer.K() != compositionLocalMap) {
            com.google.android.recaptcha.internal.a_2.y(compositionLocalMap, composer, compositionLocalMap, setCompositionLocalMap)
        }
        N(composer, materialized)
        content.invoke(A_2.a, composer, 6)
        composer.r(true)
        return Unit
    }

    /**
     * Sets materialized under d_2.c. Called after the d_2.e and d_2.d updates, the same order
     * every other node here uses.
     */
    private fun N(composer: androidx.compose.runtime.d_2, materialized: Any?) {
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
    }
}
