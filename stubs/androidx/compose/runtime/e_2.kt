// Stand-in for the obfuscated CompositionLocal.kt facade: CompositionLocalProvider(value, content).
package androidx.compose.runtime

import androidx.compose.runtime.internal.ComposableLambda

object e_2 {
    private val provider: @Composable (ProvidedValue<*>, @Composable () -> Unit) -> Unit =
        { value, content -> CompositionLocalProvider(value, content) }

    /**
     * The caller's changed flags are dropped and 0 is passed instead, so the provider never gets
     * the caller's stability information.
     */
    fun a(value: ProvidedValue<*>, content: Any, c: Composer, changed: Int) {
        (provider as ComposableLambda)(value, content, c, 0)
    }
}
