/*
 * Composable body that lays out an app bar: a leading slot, a weighted middle node that may hold
 * the title, then the caller's content inside HeaderContentLambda. It takes a scope, a Composer
 * and a change mask, and recomposes unless both the mask and the composer allow skipping. The
 * leading slot is navIcon under a content alpha or, with no navIcon, a call given only a width;
 * both widths come from heightDp. HeaderContentLambda's layout callback can rewrite heightDp and
 * offsetPx, which this body reads on the next pass to size the slot and decide whether the title
 * shows.
 */
@file:OptIn(InternalComposeApi::class)

package app.posttype.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Dp

import o0.A_2
import o0.z_2

class AppBarLambda(
    val navIcon: ((Any?, Any?) -> Any?)?,
    val heightDp: MutableState<Any?>,
    val threshold: Float,
    val offsetPx: MutableFloatState,
    title: (Any?, Any?) -> Any?,
    val content: (Any?, Any?, Any?) -> Any?,
    val scrollPx: MutableFloatState,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * title is the only constructor parameter not declared as a property, so it is stored here; it
     * is used only when the title is emitted.
     */
    val title: (Any?, Any?) -> Any? = title

    /**
     * p1 must be an A_2, p2 a Composer and p3 a Number, or a ClassCastException is thrown. The
     * result is always Unit.
     */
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
        if ((changedMask and 19) != 18 || !composer.skipping) {
            val middleCenter = Alignment.CenterVertically
            val fillMax = Modifier
            // With no nav icon, a Spacer still gets a modifier built from the heightDp value.
            if (navIcon == null) {
                // Each branch has its own group key, so switching navIcon between null and
                // non-null replaces what the other branch emitted instead of reusing it.
                composer.startReplaceGroup(1034755496)
                // heightDp.value must hold a Dp here and at every other cast of it, or a
                // ClassCastException is thrown.
                o0.b_2.a(
                    composer,
                    fillMax.width(heightDp.value as Dp),
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1034833833)
                val height = AppBarConstants.navigationIconModifier.width(heightDp.value as Dp)
                val measurePolicy = z_2.a(Arrangement.Start, middleCenter, composer, 48)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(height)
                val constructor = androidx.compose.ui.node.d_2.b
                if (composer.applier !is Applier<*>) F0.b_2.D()
                // The node sequence is fixed: start the node, create it on first composition or
                // reuse it, pass measurePolicy, localMap, the key hash and the materialized
                // modifier in that order, then endNode. The middle node below repeats it.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy)
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
                // The key hash reaches the node only on insertion or when it differs from the
                // remembered one; the slot is updated first so the next pass compares against the
                // new value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
                val contentAlpha = LocalContentAlpha
                val colorValue = composer.consume(LocalContentColor)
                val colors = composer.consume(androidx.compose.material.i_2.a) as Colors
                val luminance = colorValue.luminance()
                val black = luminance > 0.5
                // Luminance of exactly 0.5 makes both flags false, giving 0.87 in either theme.
                // Example: light theme with luminance 0.8 gives black true and alpha 1.0; dark
                // theme with 0.8 gives light false and 0.87.
                val light = luminance < 0.5
                // Alpha depends on whether the content color contrasts with the theme.
                val autoColor = if (colors.isLight) black else light
                val defaultAlpha = if (autoColor) 1.0f else 0.87f
                // provides pairs LocalContentAlpha with defaultAlpha; that pair is handed on
                // together with navIcon.
                val colorStateProp = contentAlpha provides defaultAlpha
                androidx.compose.runtime.e_2.a(colorStateProp, navIcon, composer, 8)
                // endNode() pairs with startReusableNode() above and endReplaceGroup() with
                // startReplaceGroup(1034833833). The null branch also ends with one
                // endReplaceGroup(), so both paths make the same number of those calls.
                composer.endNode()
                composer.endReplaceGroup()
            }
            // weight(1f, true) comes from the scope receiver, so this modifier needs scope to be
            // the A_2 cast above.
            val weighted = with(scope) { fillMax.fillMaxHeight(1f).weight(1f, true) }
            val measurePolicy2 = z_2.a(Arrangement.Center, middleCenter, composer, 54)
            val compositeKeyHash2 = composer.compoundKeyHash
            val localMap2 = composer.currentCompositionLocalMap
            val materialized2 = composer.materialize(weighted)
            val constructor2 = androidx.compose.ui.node.d_2.b
            if (composer.applier !is Applier<*>) F0.b_2.D()
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor2) else composer.useNode()
            F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy2)
            F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, localMap2)
            val setCompositeKeyHash2 = androidx.compose.ui.node.d_2.f
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                composer.updateRememberedValue(compositeKeyHash2)
                composer.apply(compositeKeyHash2, setCompositeKeyHash2)
            }
            F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized2)
            // Closed by the endReplaceGroup() after the if, whether or not the title is emitted.
            composer.startReplaceGroup(1599579163)
            // The title is shown unless the bar sits at its resting height with no offset.
            if ((heightDp.value as Dp).value != threshold || offsetPx.floatValue != 0.0f) {
                val typography = androidx.compose.material.O_2.b
                androidx.compose.material.N_2.a(
                    (composer.consume(typography) as Typography).h6,
                    composableLambda(composer, 1822452367, true, TitleContentLambda(title, 0)),
                    composer,
                    48,
                )
            }
            composer.endReplaceGroup()
            // Pairs with the startReusableNode() call above.
            composer.endNode()
            val contentAlpha2 = LocalContentAlpha
            val colorLocal2 = LocalContentColor
            val colorValue2 = composer.consume(colorLocal2)
            val colors2 = composer.consume(androidx.compose.material.i_2.a) as Colors
            val luminance2 = colorValue2.luminance()
            val black2 = luminance2 > 0.5
            val light2 = luminance2 < 0.5
            val autoColor2 = if (colors2.isLight) black2 else light2
            // Same contrast test as the leading slot, with 0.74 for contrast and 0.6 otherwise;
            // luminance 0.5 gives 0.6.
            val defaultAlpha2 = if (autoColor2) 0.74f else 0.6f
            val colorStateProp2 = contentAlpha2 provides defaultAlpha2
            // HeaderContentLambda takes threshold, content, offsetPx, scrollPx and heightDp in
            // that order. It uses offsetPx as start padding, and its HeaderHeightLambda writes the
            // measured width into scrollPx and, while heightDp equals threshold and offsetPx is 0,
            // rewrites heightDp and offsetPx.
            androidx.compose.runtime.e_2.a(
                colorStateProp2,
                composableLambda(composer, -2021526049, true, HeaderContentLambda(threshold, content, offsetPx, scrollPx, heightDp)),
                composer,
                56,
            )
        } else {
            // Leaves everything this body emitted on the previous pass in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
