package app.countries

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/** A country of the picker: its region code, dial code and the string resource of its name. */
data class Country(val countryCode: String, val dialCode: String, @StringRes val name: Int)

/** The picker's colours: the search field's background, the cursor and the text. */
data class PickerColors(val surfaceColor: Color, val accentColor: Color, val textColor: Color)
