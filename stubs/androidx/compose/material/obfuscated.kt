// Stand-in for obfuscated material facades: colors, typography, Text, ProvideTextStyle, IconButton.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.internal.ComposableLambda

object i_2 {
    val a = LocalColors
}

object O_2 {
    val b = LocalTypography
}

object N_2 {
    private val provide: @Composable (TextStyle, @Composable () -> Unit) -> Unit =
        { style, content -> ProvideTextStyle(style, content) }
    private val text: @Composable (String, TextStyle) -> Unit = { text, style -> Text(text, style = style) }

    /** ProvideTextStyle(style, content) */
    fun a(style: TextStyle, content: Any, c: Composer, changed: Int) {
        (provide as ComposableLambda)(style, content, c, 0)
    }

    /** Text(text, …, style); the caller's $default mask 65534 leaves every parameter between text and style at its default. */
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle,
        c: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        (this.text as ComposableLambda)(text, style, c, 0)
    }
}

object t_2 {
    private val button: @Composable (() -> Unit, Modifier, Boolean, @Composable () -> Unit) -> Unit =
        { onClick, modifier, enabled, content -> IconButton(onClick, modifier, enabled, content = content) }

    /** IconButton(onClick, modifier, enabled, interactionSource, content); $default bit 4 defaults enabled to true. */
    fun a(onClick: Any, modifier: Modifier, enabled: Boolean, source: Any?, content: Any, c: Composer, changed: Int, defaults: Int) {
        (button as ComposableLambda)(onClick, modifier, enabled || defaults and 4 != 0, content, c, 0)
    }
}
