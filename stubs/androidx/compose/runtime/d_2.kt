// Stand-in for the obfuscated ComposerImpl (androidx.compose.runtime.d_2): the Composer members the decompiled bodies call.
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime

typealias d_2 = Composer

fun Composer.A(): Boolean = skipping
fun Composer.P() = skipToGroupEnd()
val Composer.P: Int get() = compoundKeyHash
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.K(): Any? = rememberedValue()
fun Composer.f0(value: Any?) = updateRememberedValue(value)
fun Composer.V(key: Int) = startReplaceGroup(key)
fun Composer.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
val Composer.a: Applier<*> get() = applier
fun Composer.Z() = startReusableNode()
val Composer.O: Boolean get() = inserting
fun Composer.m(factory: () -> Any?) = createNode(factory)
fun Composer.i0() = useNode()
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.l(local: CompositionLocal<*>): Any? = consume(local)
