/*
 * Shows a close button in the top app bar that dismisses the picker and clears both the search
 * text and the chosen country.
 */
package app.ui.countrycode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.countries.Country

@Composable
fun RowScope.CenterTopAppBarContent(
    dismissState: MutableState<Boolean>,
    queryState: MutableState<String>,
    selectedState: MutableState<Country?>,
) {
    // Because remember has no keys, the lambda is built once and keeps the state objects passed on
    // the first composition.
    val onCloseClick = remember {
        {
            dismissState.value = true
            queryState.value = ""
            selectedState.value = null
        }
    }

    IconButton(
        onClick = onCloseClick,
        content = { TopBarActionIcon() },
    )
}
