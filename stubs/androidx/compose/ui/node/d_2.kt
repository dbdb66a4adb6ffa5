// Stand-in for the obfuscated ComposeUiNode companion: the node constructor and the setters Layout applies.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package androidx.compose.ui.node

object d_2 {
    val b: () -> Any? = ComposeUiNode.Constructor
    val c = ComposeUiNode.SetModifier as (Any?, Any?) -> Unit
    val d = ComposeUiNode.SetResolvedCompositionLocals as (Any?, Any?) -> Unit
    val e = ComposeUiNode.SetMeasurePolicy as (Any?, Any?) -> Unit
    val f = ComposeUiNode.SetCompositeKeyHash as (Any?, Any?) -> Unit
}
