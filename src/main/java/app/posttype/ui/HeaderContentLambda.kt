@file:OptIn(InternalComposeApi::class)

package app.posttype.ui

import androidx.compose.runtime.k
import androidx.compose.runtime.l
import J1.O

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

import o0.A_2
import o0.z_2

/**
 * Wraps content in one layout node. The attached HeaderHeightLambda writes into the same float
 * states this lambda reads, so its writes show up on a later pass.
 */
class HeaderContentLambda(val minDp: Float, val content: P9.o_2, val heightPx: ParcelableSnapshotMutableFloatState, val deltaPx: ParcelableSnapshotMutableFloatState, val dpState: MutableState<Any?>) : P9.n_2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val density = composer.consume(androidx.compose.ui.platform.l.f) as J1.b_2
        val fillMax = androidx.compose.foundation.layout.q_2.b(R0.i_2.b, 1f)
        val appBarHeight = AppBarConstants.appBarHeight
        // Read on every pass, so a new heightPx value changes the first value handed to b_2.m.
        val heightDp = density.O(heightPx.k())
        val padding = androidx.compose.foundation.layout.b_2.m(fillMax, heightDp, 0f, 0f, 0f, 14)
        composer.startReplaceGroup(1902523792)
        // Uses or, not ||, so both changed(minDp) and changed(density) are called every time.
        // Short-circuiting would skip the second whenever the first returns true.
        val shouldUpdate = composer.changed(minDp) or composer.changed(density)
        val pending = composer.rememberedValue()
        // Recreate the size callback only when its inputs changed.
        val callback2 = if (shouldUpdate || (pending === Composer.Empty)) {
            HeaderHeightLambda(minDp, density, deltaPx, dpState, heightPx).also {
                composer.updateRememberedValue(it)
            }
        } else pending
        composer.endReplaceGroup()
        val modifier = androidx.compose.ui.layout.d_2.f(padding, callback2 as P9.k_2)
        val alignment = R0.b_2.p
        val measurePolicy = z_2.a(androidx.compose.foundation.layout.a_2.b, alignment, composer, 54)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = androidx.compose.ui.b_2.c(composer, modifier)
        val constructor = androidx.compose.ui.node.d_2.b
        if (composer.applier !is Applier<*>) F0.b_2.D()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor) else composer.useNode()
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy)
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            com.google.android.recaptcha.internal.a_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        N(composer, materialized)
        content.invoke(A_2.a, composer, 6)
        composer.endNode()
        return Unit
    }

    /**
     * Sets materialized under d_2.c. Called after the d_2.e and d_2.d updates, the same order
     * every other node here uses.
     */
    private fun N(composer: Composer, materialized: Any?) {
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
    }
}
