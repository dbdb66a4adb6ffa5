/*
 * Defines the entry composable for the country code field and the shared Poppins-based text
 * styles. When the caller passes no dial code, it takes the one from the country whose code
 * matches the value returned by d_2.M. It then wraps the field layout in MaterialTheme. The three
 * style functions differ in colour, weight and size.
 */
package app.ui.countrycode

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.countrylist.getCountries
import com.garreno.app.R
import java.util.NoSuchElementException

////////////////////////////////////////////////////////////
/////////////////////// Constants //////////////////////////
////////////////////////////////////////////////////////////

// Font family used by the text styles below
val styleMap = FontFamily(
    listOf(
        Font(R.font.poppins_regular, FontWeight.Normal),
        Font(R.font.poppins_medium, FontWeight.Medium)
    )
)

////////////////////////////////////////////////////////////
/////////////////////// Main Composable ////////////////////
////////////////////////////////////////////////////////////

/**
 * Country code field wrapped in [MaterialTheme].
 * By default the dial code is looked up from the device region, falling back to
 * the 13th country of the list and then to "+55".
 */
@Composable
fun countryCodeField(
    dialCode: String = run {
        // Default parameter values of a composable may read composition locals, which is how the
        // context is obtained here.
        val context = LocalContext.current
        val region = com.bumptech.glide.d_2.M(context)
        val country = try {
            // first throws NoSuchElementException when no country code matches, ignoring case; the
            // catch turns that into a fixed fallback.
            getCountries().first { it.countryCode.equals(region, ignoreCase = true) }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            // On no match the element at index 12 is used, which requires the list to hold at
            // least 13 countries.
            getCountries()[12]
        }
        // A matched or fallback country with a blank dial code still yields "+55", so the default
        // is never blank.
        country.dialCode.ifBlank { "+55" }
    },
    regionCode: String = com.bumptech.glide.d_2.M(LocalContext.current),
    phoneNumber: String = "",
    onValueChange: (String, String, String, Boolean) -> Unit,
) {
    MaterialTheme {
        // The arguments go on in a different order from this function's parameters: phone number,
        // region, callback, then dial code.
        CountryCodeFieldLayout(phoneNumber, regionCode, onValueChange, dialCode)
    }
}

/**
 * Uses the Normal weight of styleMap, and turning off font padding keeps the line height to the
 * glyphs alone.
 */
@Composable
fun defaultTextFieldStyle(): TextStyle = TextStyle(
    color = colorResource(R.color.baseline_layer_0),
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = styleMap,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Uses the Medium weight, and alpha only scales the colour's opacity; for example 0.5f halves it
 * while the size stays 16sp.
 */
@Composable
fun textFieldStyleWithAlpha(alpha: Float = 1.0f): TextStyle = TextStyle(
    color = colorResource(R.color.baseline_layer_2).copy(alpha = alpha),
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = styleMap,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * Uses the smaller 14sp size, and isFocused chooses between the two colour resources at each
 * recomposition.
 */
@Composable
fun textFieldStyleForState(isFocused: Boolean = false): TextStyle = TextStyle(
    color = colorResource(if (isFocused) R.color.paint_8 else R.color.paint_9),
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = styleMap,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)
