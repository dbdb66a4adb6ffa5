/*
 * Builds the picker's lazy list. When run against a LazyListScope, it filters the countries by the
 * current search text and adds one CountryItem per remaining country. The item gets the shared
 * selection, expansion, query and mask states, so it can change them directly. Each time the list
 * is built, the query is read again from searchQuery.
 */
package app.ui.countrycode

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.countries.Country
import app.countries.PickerColors
import app.utils.getCountryName

class CountryListContent(
    val countries: List<Country>,
    val context: Context,
    val searchQuery: MutableState<String>,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val colors: PickerColors,
    val itemShape: RoundedCornerShape,
    val onCountrySelected: (Country) -> Unit,
    val selectedCountry: MutableState<Country?>,
    val isExpanded: MutableState<Boolean>,
    val searchMask: MutableState<Boolean>,
    val itemModifier: Modifier,
    val countryNameStyle: TextStyle,
    val showFlag: Boolean,
    val dialCodeStyle: TextStyle
) : (LazyListScope) -> Unit {
    /**
     * An empty query keeps the whole list. Otherwise a country stays when its localized name,
     * lowercased, contains the lowercased query. For example, "land" keeps a country named "Alpha
     * Land".
     */
    override fun invoke(it: LazyListScope) {
        // Filter by the localized country name when a search query is present
        val filteredCountries = if (searchQuery.value.isEmpty()) {
            countries
        } else {
            val query = searchQuery.value
            countries.filter {
                // The name is looked up as a string resource for each country on every rebuild, so
                // it follows the device language.
                context.resources.getString(
                        getCountryName(it.countryCode)
                    ).lowercase().contains(query.lowercase())
            }
        }

        // Items are keyed by countryCode, which must be unique within the filtered list. The key
        // lets each row keep its state when filtering moves it.
        it.items(
            items = filteredCountries,
            key = { country -> country.countryCode }
        ) { item ->
            CountryItem(
                item,
                horizontalPadding,
                verticalPadding,
                colors,
                itemShape,
                onCountrySelected,
                selectedCountry,
                isExpanded,
                searchQuery,
                searchMask,
                itemModifier,
                countryNameStyle,
                showFlag,
                dialCodeStyle
            )
        }

    }
}
