/*
 * Tests the composable phone field. The dial code comes from the telephony network country, typing
 * reports each change, and a picker dialog filters, clears, selects and closes. Each callback call
 * is recorded in calls as number, region, code and a flag, and the tests read the last entry. The
 * last test drives ActionHandler directly on a RippleBackground.
 */
package app.ui.countrycode

import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.app.utils.views.RippleBackground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class CountryCodeFieldTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val calls = ArrayList<List<Any>>()

    /**
     * Sets the Robolectric shadow's network ISO first, then composes the field with a callback
     * that appends its four arguments to calls.
     */
    private fun field(region: String) {
        shadowOf(rule.activity.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(region)
        rule.setContent { countryCodeField { number, region, code, digits -> calls += listOf(number, region, code, digits) } }
    }

    /**
     * Searches depth-first down the view tree for the first RippleBackground, giving null if there
     * is none.
     */
    private fun find(v: View): RippleBackground? =
        v as? RippleBackground ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)

    /**
     * Matches only the dialog's text field, which keeps it apart from the phone-number field that
     * also takes text.
     */
    private val search get() = rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))

    @Test
    fun takesTheRegionsDialCodeReportsTheNumberAndRipplesWhileFocused() {
        field("mx")
        rule.onNodeWithText("+52").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("5512345678")
        // The callback reports the typed number, the region in the lowercase form it was set in,
        // +52 and true.
        assertEquals(listOf("5512345678", "mx", "+52", true), calls.last())
        assertTrue(find(rule.activity.window.decorView)!!.isAnimating)
    }

    @Test
    fun anUnknownRegionTakesTheThirteenthCountry() {
        field("zz")
        rule.onNodeWithText("+55").assertExists()
    }

    @Test
    fun pickerFiltersClearsSelectsAndCloses() {
        field("us")
        rule.onNodeWithText("+1").performClick()
        // Filtering ignores case: bRA keeps Brazil and hides Russia, and xyz leaves no match.
        search.performTextInput("bRA")
        rule.onNodeWithText("Brazil").assertExists()
        rule.onNodeWithText("Russia").assertDoesNotExist()
        search.performTextReplacement("xyz")
        rule.onNodeWithText("Brazil").assertDoesNotExist()
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.onNodeWithText("Russia").assertExists()
        rule.onNodeWithContentDescription("Clear").assertDoesNotExist()

        search.performTextInput("mex")
        rule.onNodeWithText("Mexico").performClick()
        rule.onNode(isDialog()).assertDoesNotExist()
        // Picking a country empties the number and reports the region in upper case.
        assertEquals(listOf("", "MX", "+52", true), calls.last())

        rule.onNodeWithText("+52").performClick()
        search.performTextInput("peru")
        // Closing discards the peru search, so reopening shows the full list again with Russia
        // included.
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNode(isDialog()).assertDoesNotExist()
        rule.onNodeWithText("+52").performClick()
        rule.onNodeWithText("Russia").assertExists()
    }

    @Test
    fun rippleKeepsRunningWhileItsFlagStaysTrue() {
        val view = RippleBackground(rule.activity)
        val flag = mutableStateOf(true)
        // The flag State is itself held in a mutable state, so the handler reads it through two
        // levels.
        val handler = ActionHandler(1, mutableStateOf<State<Boolean>>(flag))
        handler(view)
        // A second call while the flag stays true keeps the ripple running and its first ripple
        // view visible.
        handler(view)
        assertTrue(view.isAnimating)
        assertEquals(View.VISIBLE, view.rippleViews[0].visibility)
        flag.value = false
        // Once the flag turns false, the next call stops the animation.
        handler(view)
        assertFalse(view.isAnimating)
    }
}
