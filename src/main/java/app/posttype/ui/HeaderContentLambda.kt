@file:OptIn(InternalComposeApi::class)

package app.posttype.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalDensity

import o0.A_2
import o0.z_2

/**
 * Wraps content in one layout node. The attached HeaderHeightLambda writes into the same float
 * states this lambda reads, so its writes show up on a later pass.
 */
class HeaderContentLambda(val minDp: Float, val content: (Any?, Any?, Any?) -> Any?, val heightPx: MutableFloatState, val deltaPx: MutableFloatState, val dpState: MutableState<Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        val density = composer.consume(LocalDensity)
        val fillMax = Modifier.fillMaxHeight(1f)
        // Read on every pass, so a new heightPx value changes the start padding.
        val heightDp = with(density) { heightPx.floatValue.toDp() }
        val padding = fillMax.padding(start = heightDp)
        composer.startReplaceGroup(1902523792)
        // Uses or, not ||, so both changed(minDp) and changed(density) are called every time.
        // Short-circuiting would skip the second whenever the first returns true.
        val shouldUpdate = composer.changed(minDp) or composer.changed(density)
        val pending = composer.rememberedValue()
        // Recreate the size callback only when its inputs changed.
        val sizeCallback = if (shouldUpdate || (pending === Composer.Empty)) {
            HeaderHeightLambda(minDp, density, deltaPx, dpState, heightPx).also {
                composer.updateRememberedValue(it)
            }
        } else pending
        composer.endReplaceGroup()
        val modifier = padding.onGloballyPositioned(sizeCallback as (LayoutCoordinates) -> Unit)
        val alignment = Alignment.CenterVertically
        val measurePolicy = z_2.a(Arrangement.End, alignment, composer, 54)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val constructor = androidx.compose.ui.node.d_2.b
        if (composer.applier !is Applier<*>) F0.b_2.D()
        composer.startReusableNode()
        if (composer.inserting) composer.createNode(constructor) else composer.useNode()
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy)
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        setModifier(composer, materialized)
        content.invoke(A_2.a, composer, 6)
        composer.endNode()
        return Unit
    }

    /**
     * Sets the materialized modifier on the node. Called after the measure policy and the
     * composition locals are set, the same order every other node here uses.
     */
    private fun setModifier(composer: Composer, materialized: Any?) {
        F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
    }
}
