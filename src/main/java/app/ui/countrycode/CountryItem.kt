/*
 * Draws one picker row and, on tap, writes the chosen country into the shared picker states around
 * the callback, so the list highlight, the open flag and the search text change together.
 */
package app.ui.countrycode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.countries.Country
import app.countries.PickerColors

/**
 * One country of the picker: flag, name and dial code; the selected one in the accent colour. A tap selects it,
 * reports it, closes the picker and clears the query.
 */
@Composable
fun CountryItem(
    country: Country, horizontalPadding: Float, verticalPadding: Float, colors: PickerColors,
    itemShape: RoundedCornerShape, onCountrySelected: (Country) -> Unit, selectedCountry: MutableState<Country?>,
    isExpanded: MutableState<Boolean>, searchQuery: MutableState<String>, searchMask: MutableState<Boolean>,
    itemModifier: Modifier, countryNameStyle: TextStyle, showFlag: Boolean, dialCodeStyle: TextStyle,
) {
    // Data class equality compares countryCode, dialCode and name, so any country with the same
    // values counts as selected.
    val color = if (selectedCountry.value == country) colors.accentColor else colors.textColor
    Row(
        itemModifier.fillMaxWidth().clip(itemShape).clickable {
            selectedCountry.value = country
            onCountrySelected(country)
            isExpanded.value = false
            searchQuery.value = ""
        }.padding(horizontalPadding.dp, verticalPadding.dp),
    ) {
        if (showFlag) {
            // Each letter maps to code point 0x1F1A5 plus its char code: 'U' (85) gives 0x1F1FA
            // and 'S' (83) gives 0x1F1F8, joined into one string.
            Text(country.countryCode.map { String(Character.toChars(0x1F1A5 + it.code)) }.joinToString(""))
        }
        // weight(1f) takes the leftover width and pushes the dial code to the end; only the name
        // takes the selection colour.
        Text(stringResource(country.name), Modifier.weight(1f).padding(horizontal = 8.dp), style = countryNameStyle.copy(color))
        Text(country.dialCode, style = dialCodeStyle)
    }
}
