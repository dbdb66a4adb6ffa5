/*
 * Calls a composable body by hand through the raw composer-and-$changed function form, wrapping
 * the title lambda in a content-alpha provider.
 */
package app.posttype.ui

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda

/** The bar's title body: the title at ContentAlpha.high. */
class TitleContentLambda(val title: (Any?, Any?) -> Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Low two bits equal to 2 with a skipping composer mean no input changed, so the whole
        // group is skipped.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (body as ComposableLambda)(title, composer, 0)
        }
        return Unit
    }

    private companion object {
        val body: @Composable (@Composable () -> Unit) -> Unit =
            { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = it) }
    }
}
