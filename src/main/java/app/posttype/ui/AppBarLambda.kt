package app.posttype.ui

import androidx.compose.runtime.A
import androidx.compose.runtime.K
import androidx.compose.runtime.O
import androidx.compose.runtime.P
import androidx.compose.runtime.V
import androidx.compose.runtime.Z
import androidx.compose.runtime.a
import androidx.compose.runtime.g
import androidx.compose.runtime.i0
import androidx.compose.runtime.k
import androidx.compose.runtime.l
import androidx.compose.runtime.m
import androidx.compose.runtime.n
import androidx.compose.runtime.r
import J1.a
import Y0.a
import androidx.compose.material.a
import z0.f

import F0.O_2

import Y0.N_2

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

import o0.A_2
import o0.z_2

import z0.F_2

class AppBarLambda(
    val navIcon: P9.n_2?,
    val heightDp: O_2,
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
        val arity = p2 as F0.g_2
        val mask = (p3 as Number).toInt()
        // When the 2 and 4 bits of mask are both clear, they are filled in from g(scope): 4 if it
        // returns true, 2 otherwise. Example: mask 0 becomes 4 or 2.
        val changedMask = if ((mask and 6) == 0) {
            mask or (if ((arity as androidx.compose.runtime.d_2).g(scope)) 4 else 2)
        } else {
            mask
        }
        // The body is skipped only when changedMask and 19 equals 18 and A() returns true.
        // Example: 18 gives 18 and may skip; 20 gives 16 and always runs.
        if ((changedMask and 19) != 18 || !((arity as androidx.compose.runtime.d_2).A())) {
            val middleCenter = R0.b_2.p
            val fillMax = R0.i_2.b
            val composer = arity as androidx.compose.runtime.d_2
            // With no nav icon, o0.b_2.a still gets a modifier built from the heightDp value.
            if (navIcon == null) {
                composer.V(1034755496)
                o0.b_2.a(
                    composer,
                    androidx.compose.foundation.layout.q_2.k(fillMax, (heightDp.value as J1.e_2).a),
                )
                composer.r(false)
            } else {
                composer.V(1034833833)
                val height = androidx.compose.foundation.layout.q_2.k(AppBarConstants.navigationIconModifier, (heightDp.value as J1.e_2).a)
                val measurePolicy = z_2.a(androidx.compose.foundation.layout.a_2.a, middleCenter, composer, 48)
                val compositionLocalMap = composer.P
                val density = composer.n()
                val materialized = androidx.compose.ui.b_2.c(composer, height)
                val constructor = androidx.compose.ui.node.d_2.b
                if (composer.a !is F0.c_2) F0.b_2.D()
                composer.Z()
                if (composer.O) composer.m(constructor) else composer.i0()
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy)
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, density)
                val setCompositionLocalMap = androidx.compose.ui.node.d_2.f
                if (composer.O || composer.K() != compositionLocalMap) {
                    com.google.android.recaptcha.internal.a_2.y(compositionLocalMap, composer, compositionLocalMap, setCompositionLocalMap)
                }
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
                val localImpl = androidx.compose.material.m_2.a
                val colorValue = composer.l(androidx.compose.material.n_2.a) as Y0.s_2
                val dark = composer.l(androidx.compose.material.i_2.a) as z0.d_2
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
                // r(true) pairs with Z() above and r(false) with V(1034833833). The null branch
                // also ends with one r(false), so both paths make the same number of r(false)
                // calls.
                composer.r(true)
                composer.r(false)
            }
            val weighted = m6.a_2.A(scope, androidx.compose.foundation.layout.q_2.b(fillMax, 1f), 1f)
            val measurePolicy2 = z_2.a(androidx.compose.foundation.layout.a_2.d, middleCenter, arity, 54)
            val compositionLocalMap2 = composer.P
            val density2 = composer.n()
            val materialized2 = androidx.compose.ui.b_2.c(arity, weighted)
            val constructor2 = androidx.compose.ui.node.d_2.b
            if (composer.a !is F0.c_2) F0.b_2.D()
            composer.Z()
            if (composer.O) composer.m(constructor2) else composer.i0()
            F0.b_2.N(arity, androidx.compose.ui.node.d_2.e, measurePolicy2)
            F0.b_2.N(arity, androidx.compose.ui.node.d_2.d, density2)
            val setCompositionLocalMap2 = androidx.compose.ui.node.d_2.f
            if (composer.O || composer.K() != compositionLocalMap2) {
                com.google.android.recaptcha.internal.a_2.y(compositionLocalMap2, composer, compositionLocalMap2, setCompositionLocalMap2)
            }
            F0.b_2.N(arity, androidx.compose.ui.node.d_2.c, materialized2)
            // Closed by the r(false) after the if, whether or not the title is emitted.
            composer.V(1599579163)
            // The title is shown unless the bar sits at its resting height with no offset.
            if (!J1.e_2.a((heightDp.value as J1.e_2).a, threshold) || offsetPx.k() != 0.0f) {
                val localImpl3 = androidx.compose.material.O_2.b
                androidx.compose.material.N_2.a(
                    (composer.l(localImpl3) as F_2).f,
                    N0.e_2.b(1822452367, TitleContentLambda(title as androidx.compose.runtime.internal.a_2, 0), arity),
                    arity,
                    48,
                )
            }
            composer.r(false)
            // Pairs with the Z() call above.
            composer.r(true)
            val localImpl4 = androidx.compose.material.m_2.a
            val colorLocal2 = androidx.compose.material.n_2.a
            val colorValue2 = composer.l(colorLocal2) as Y0.s_2
            val dark2 = composer.l(androidx.compose.material.i_2.a) as z0.d_2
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
                N0.e_2.b(-2021526049, HeaderContentLambda(threshold, content, offsetPx, scrollPx, heightDp), arity),
                arity,
                56,
            )
        } else {
            (arity as androidx.compose.runtime.d_2).P()
        }
        return Unit
    }
}
