@file:OptIn(InternalComposeApi::class)

package app.posttype.ui

import androidx.compose.runtime.k
import androidx.compose.runtime.l
import J1.a
import Y0.a
import androidx.compose.material.a
import z0.f

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState

import Y0.N_2

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

import o0.A_2
import o0.z_2

import z0.F_2

class AppBarLambda(
    val navIcon: P9.n_2?,
    val heightDp: MutableState<Any?>,
    val threshold: Float,
    val offsetPx: ParcelableSnapshotMutableFloatState,
    title: androidx.compose.runtime.internal.a_2,
    val content: P9.o_2,
    val scrollPx: ParcelableSnapshotMutableFloatState,
) : P9.o_2 {
    /**
     * Held as P9.n_2 but cast back to androidx.compose.runtime.internal.a_2 below. The constructor
     * parameter type guarantees that cast holds.
     */
    val title: P9.n_2 = title

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as A_2
        val composer = p2 as Composer
        val mask = (p3 as Number).toInt()
        // When the 2 and 4 bits of mask are both clear, they are filled in from changed(scope): 4 if it
        // returns true, 2 otherwise. Example: mask 0 becomes 4 or 2.
        val changedMask = if ((mask and 6) == 0) {
            mask or (if (composer.changed(scope)) 4 else 2)
        } else {
            mask
        }
        // The body is skipped only when changedMask and 19 equals 18 and skipping is true.
        // Example: 18 gives 18 and may skip; 20 gives 16 and always runs.
        if ((changedMask and 19) != 18 || !(composer.skipping)) {
            val middleCenter = R0.b_2.p
            val fillMax = R0.i_2.b
            // With no nav icon, o0.b_2.a still gets a modifier built from the heightDp value.
            if (navIcon == null) {
                composer.startReplaceGroup(1034755496)
                o0.b_2.a(
                    composer,
                    androidx.compose.foundation.layout.q_2.k(fillMax, (heightDp.value as J1.e_2).a),
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1034833833)
                val height = androidx.compose.foundation.layout.q_2.k(AppBarConstants.navigationIconModifier, (heightDp.value as J1.e_2).a)
                val measurePolicy = z_2.a(androidx.compose.foundation.layout.a_2.a, middleCenter, composer, 48)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = androidx.compose.ui.b_2.c(composer, height)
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
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
                val localImpl = androidx.compose.material.m_2.a
                val colorValue = composer.consume(androidx.compose.material.n_2.a) as Y0.s_2
                val dark = composer.consume(androidx.compose.material.i_2.a) as z0.d_2
                val luminance = N_2.v(colorValue.a)
                val black = luminance > 0.5
                val light = luminance < 0.5
                // Alpha depends on whether the content color contrasts with the theme.
                val autoColor = if (dark.f()) black else light
                // A luminance of exactly 0.5 makes both flags false, so the icon gets 0.87 in
                // either theme.
                val defaultAlpha = if (autoColor) 1.0f else 0.87f
                val colorStateProp = localImpl.a(defaultAlpha)
                androidx.compose.runtime.e_2.a(colorStateProp, navIcon, composer, 8)
                // endNode() pairs with startReusableNode() above and endReplaceGroup() with
                // startReplaceGroup(1034833833). The null branch also ends with one
                // endReplaceGroup(), so both paths make the same number of those calls.
                composer.endNode()
                composer.endReplaceGroup()
            }
            val weighted = m6.a_2.A(scope, androidx.compose.foundation.layout.q_2.b(fillMax, 1f), 1f)
            val measurePolicy2 = z_2.a(androidx.compose.foundation.layout.a_2.d, middleCenter, composer, 54)
            val compositeKeyHash2 = composer.compoundKeyHash
            val localMap2 = composer.currentCompositionLocalMap
            val materialized2 = androidx.compose.ui.b_2.c(composer, weighted)
            val constructor2 = androidx.compose.ui.node.d_2.b
            if (composer.applier !is Applier<*>) F0.b_2.D()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor2) else composer.useNode()
            F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy2)
            F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, localMap2)
            val setCompositeKeyHash2 = androidx.compose.ui.node.d_2.f
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                com.google.android.recaptcha.internal.a_2.y(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash2)
            }
            F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized2)
            // Closed by the endReplaceGroup() after the if, whether or not the title is emitted.
            composer.startReplaceGroup(1599579163)
            // The title is shown unless the bar sits at its resting height with no offset.
            if (!J1.e_2.a((heightDp.value as J1.e_2).a, threshold) || offsetPx.k() != 0.0f) {
                val localImpl3 = androidx.compose.material.O_2.b
                androidx.compose.material.N_2.a(
                    (composer.consume(localImpl3) as F_2).f,
                    N0.e_2.b(1822452367, TitleContentLambda(title as androidx.compose.runtime.internal.a_2, 0), composer),
                    composer,
                    48,
                )
            }
            composer.endReplaceGroup()
            // Pairs with the startReusableNode() call above.
            composer.endNode()
            val localImpl4 = androidx.compose.material.m_2.a
            val colorLocal2 = androidx.compose.material.n_2.a
            val colorValue2 = composer.consume(colorLocal2) as Y0.s_2
            val dark2 = composer.consume(androidx.compose.material.i_2.a) as z0.d_2
            val luminance2 = N_2.v(colorValue2.a)
            val black2 = luminance2 > 0.5
            val light2 = luminance2 < 0.5
            val autoColor2 = if (dark2.f()) black2 else light2
            // Same contrast test as the icon, but with 0.74 or 0.6. At a luminance of exactly 0.5
            // the header content gets 0.6.
            val defaultAlpha2 = if (autoColor2) 0.74f else 0.6f
            val colorStateProp2 = localImpl4.a(defaultAlpha2)
            // threshold is passed as HeaderContentLambda's minDp, so its size callback checks
            // dpState against the same value that gates the title here.
            androidx.compose.runtime.e_2.a(
                colorStateProp2,
                N0.e_2.b(-2021526049, HeaderContentLambda(threshold, content, offsetPx, scrollPx, heightDp), composer),
                composer,
                56,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
