/*
 * Builds the phone field and, while open, the country picker dialog, keeping the number, region,
 * dial code and picker flags in remembered state seeded once from the parameters. Typing and
 * picking a country both update that state and then call report, so onValueChange sees the latest
 * values. The picker shows only while expanded is true and dismissed is false: the code button
 * sets both, closing the dialog sets dismissed, and expanded is also handed to the picker content.
 */
package app.ui.countrycode

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import app.countries.Country
import app.countries.PickerColors
import app.countrylist.getCountries
import app.posttype.ui.CenterTopAppBar
import com.garreno.app.R
import com.garreno.app.utils.views.RippleBackground

/**
 * The phone field: the region and dial code (a button that opens the country picker, with a ripple behind it while
 * the number has focus) and the number. [onValueChange] gets (number, region code, dial code, number is digits only).
 */
@Composable
fun CountryCodeFieldLayout(
    phoneNumber: String, regionCode: String, onValueChange: (String, String, String, Boolean) -> Unit, dialCode: String,
) {
    // remember has no key, so later changes to phoneNumber, regionCode or dialCode from the caller
    // do not reach these states.
    val number = remember { mutableStateOf(phoneNumber) }
    val region = remember { mutableStateOf(regionCode) }
    val code = remember { mutableStateOf(dialCode) }
    val expanded = remember { mutableStateOf(false) }
    val dismissed = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    val selected = remember { mutableStateOf<Country?>(null) }
    val positioned = remember { mutableStateOf(false) }
    val interactions = remember { MutableInteractionSource() }
    // The same interaction source goes to the number field, so this focus state drives both the
    // region text colour and the ripple.
    val focused = interactions.collectIsFocusedAsState()
    // ActionHandler mode 1 reads its flag through the state it is given: here, the focus state.
    val ripple = remember { mutableStateOf(focused) }
    // all is true on an empty string, so an empty number reports true; "555-1234" reports false
    // because of the dash.
    val report = { onValueChange(number.value, region.value, code.value, number.value.all(Char::isDigit)) }

    // positioned starts false and only this handler receives it, so the ripple view below appears
    // only once the handler sets it.
    Row(Modifier.onGloballyPositioned(remember { ActionHandler(2, positioned) }), verticalAlignment = Alignment.CenterVertically) {
        Text(region.value, style = textFieldStyleForState(focused.value))
        Box {
            if (positioned.value) AndroidView(::RippleBackground, Modifier.matchParentSize(), ActionHandler(1, ripple))
            TextButton({ expanded.value = true; dismissed.value = false }) {
                Text(code.value, style = textFieldStyleWithAlpha())
            }
        }
        BasicTextField(
            number.value, { number.value = it; report() }, Modifier.weight(1f), textStyle = defaultTextFieldStyle(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true,
            interactionSource = interactions,
        )
    }
    // Returning here composes no dialog; the Row above is already emitted.
    if (!expanded.value || dismissed.value) return
    // The picker: a top bar with the close button over the search field and the country list.
    val colors = MaterialTheme.colors
    // Dismissing sets dismissed but leaves expanded true, so the code button must reset dismissed
    // to reopen the picker.
    Dialog({ dismissed.value = true }) {
        Surface {
            Column {
                CenterTopAppBar(R.string.country_picker_title, null) { CenterTopAppBarContent(dismissed, query, selected) }
                CountryCodePickerContent(
                    getCountries(), LocalContext.current, 16f, 12f,
                    PickerColors(colors.onSurface.copy(alpha = 0.08f), colors.primary, colors.onSurface),
                    RoundedCornerShape(8.dp), remember {
                        { country: Country ->
                            region.value = country.countryCode
                            // Both states change before report, so the callback gets the newly
                            // picked region and dial code.
                            code.value = country.dialCode
                            report()
                        }
                    },
                    Modifier, defaultTextFieldStyle(), true, textFieldStyleWithAlpha(), textFieldStyleForState(),
                    defaultTextFieldStyle(), 20, remember { CountrySearchBar() }, query, selected, expanded,
                    remember { mutableStateOf(false) }, // searchMask
                )
            }
        }
    }
}
