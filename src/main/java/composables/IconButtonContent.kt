package composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** Kind 2: the icon an IconButton shows. */
class IconButtonContent(val icon: w9.a_2, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        (draw as ComposableLambda)(icon, p1 as Composer, 0)
        return Unit
    }

    private companion object {
        val draw: @Composable (w9.a_2) -> Unit =
            { Icon(painterResource(it.drawable), stringResource(it.description)) }
    }
}
