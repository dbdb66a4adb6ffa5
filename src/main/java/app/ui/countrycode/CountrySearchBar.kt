/*
 * Lays out the picker's search box: a single-line text field whose decoration row places a leading
 * icon, the text with its placeholder, and a trailing icon side by side. The free functions supply
 * those pieces: a search glyph, a clear button tinted with the picker's text colour, and the top
 * bar's close icon.
 */
package app.ui.countrycode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.countries.PickerColors
import app.posttype.ui.ScreenContentLambda
import com.garreno.app.R

/** The picker's search field. */
class CountrySearchBar {
    /** One line of text between the two icons; [placeholder] shows while the text is empty. */
    @Composable
    fun SearchField(
        modifier: Modifier, leadingIcon: @Composable () -> Unit, trailingIcon: @Composable () -> Unit,
        value: String, onValueChange: (String) -> Unit, placeholder: String, cursorColor: Color,
        textStyle: TextStyle, placeholderStyle: TextStyle,
    ) {
        // The trailing lambda is the decoration box; field is the inner editable text and must be
        // placed exactly once inside it.
        BasicTextField(value, onValueChange, modifier, textStyle = textStyle, singleLine = true,
            cursorBrush = SolidColor(cursorColor)) { field ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                leadingIcon()
                Box(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                    // The placeholder is composed before field in the same Box, so the two overlap
                    // and the placeholder sits beneath the cursor.
                    if (value.isEmpty()) Text(placeholder, style = placeholderStyle)
                    field()
                }
                trailingIcon()
            }
        }
    }
}

@Composable
fun SearchLeadingIcon() {
    // A null content description marks the icon decorative, so accessibility services skip it.
    Icon(painterResource(R.drawable.ic_search), null, Modifier.padding(start = 12.dp))
}

/** The clear button, shown while the query is not empty: ScreenContentLambda kind 1. */
@Composable
fun SearchTrailingIcon(searchQuery: MutableState<String>, colors: PickerColors) {
    // Content inside that reads LocalContentColor, such as an Icon's default tint, gets the
    // picker's text colour instead of the surrounding one.
    CompositionLocalProvider(LocalContentColor provides colors.textColor) {
        // The lambda is called by hand with the current composer and 0 as its changed flags.
        ScreenContentLambda(1, searchQuery, w9.a_2(R.drawable.ic_close, R.string.clear)).invoke(currentComposer, 0)
    }
}

@Composable
fun TopBarActionIcon() {
    Icon(painterResource(R.drawable.ic_close), stringResource(R.string.close))
}
