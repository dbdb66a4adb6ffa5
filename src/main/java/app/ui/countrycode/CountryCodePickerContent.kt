/*
 * Lays out the country picker body as a column. At the top is a rounded search field whose typed
 * text goes into searchQuery. Below it is a lazy list built by CountryListContent. The search
 * field and the list share the same searchQuery state, so typing updates the query, and the list
 * filters on it. Selection, expansion and the search mask are passed as state objects, so the list
 * items can change them in place.
 */
package app.ui.countrycode

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.countries.Country
import app.countries.PickerColors
import com.garreno.app.R

@Composable
fun CountryCodePickerContent(
    countries: List<Country>,
    context: Context,
    horizontalPadding: Float,
    verticalPadding: Float,
    colors: PickerColors,
    itemShape: RoundedCornerShape,
    onCountrySelected: (Country) -> Unit,
    itemModifier: Modifier,
    countryNameStyle: TextStyle,
    showFlag: Boolean,
    dialCodeStyle: TextStyle,
    searchHintStyle: TextStyle,
    searchTextStyle: TextStyle,
    searchCornerRadius: Int,
    searchBar: CountrySearchBar,
    searchQuery: MutableState<String>,
    selectedCountry: MutableState<Country?>,
    isExpanded: MutableState<Boolean>,
    searchMask: MutableState<Boolean>
) {
    // Screen content

    Column {

        // The search field sits in a padded row, with its contents centred on the vertical axis.
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The background shape copies CircleShape with every corner set to searchCornerRadius
            // dp, so a radius of 20 on the 40dp-tall field gives fully round ends.
            searchBar.SearchField(
                Modifier
                    .background(
                        colors.surfaceColor,
                        CircleShape.copy(CornerSize(searchCornerRadius.dp))
                    )
                    .fillMaxWidth(1F)
                    .height(40.dp),
                { SearchLeadingIcon() },
                { SearchTrailingIcon(searchQuery, colors) },
                searchQuery.value,
                remember { ActionHandler(0, searchQuery) },
                stringResource(R.string.search_place_hint),
                colors.accentColor,
                searchTextStyle.copy(color = colors.textColor),
                searchHintStyle.copy(color = colors.textColor.copy(alpha = 0.7f))
            )

        }

        // The four MutableState objects are not keys: the list reads their values when it runs, so
        // a new query reaches the list without a new CountryListContent. A change to any keyed
        // value builds a new one.
        val listContent = remember(
            countries, context, horizontalPadding, verticalPadding, colors, itemShape,
            onCountrySelected, itemModifier, countryNameStyle, showFlag, dialCodeStyle
        ) {
            CountryListContent(
                countries = countries,
                context = context,
                searchQuery = searchQuery,
                horizontalPadding = horizontalPadding,
                verticalPadding = verticalPadding,
                colors = colors,
                itemShape = itemShape,
                onCountrySelected = onCountrySelected,
                selectedCountry = selectedCountry,
                isExpanded = isExpanded,
                searchMask = searchMask,
                itemModifier = itemModifier,
                countryNameStyle = countryNameStyle,
                showFlag = showFlag,
                dialCodeStyle = dialCodeStyle
            )
        }

        // LazyColumn invokes listContent as its item-building lambda, where the filtering and item
        // creation take place.
        LazyColumn(
            content = listContent
        )

    }

}
