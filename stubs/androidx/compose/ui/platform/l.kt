// Stand-in for the obfuscated CompositionLocals.kt facade: LocalDensity.
package androidx.compose.ui.platform

object l {
    val f = LocalDensity
}
