/*
 * Drives SelectPostTypeFragment inside MainActivity's navigation host. It navigates there with an
 * argument bundle, then checks the parsed arguments, the top bar's layout and the back icon, and
 * how the generated args class handles missing or mistyped entries.
 */
package app.posttype

import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.posttype.args.SelectPostTypeFragmentArgs
import app.posttype.ui.SelectPostTypeFragment
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.CommunityTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SelectPostTypeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val host get() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Navigation must run on the UI thread; waiting for idle lets the fragment transaction finish
     * before the primary navigation fragment is read and cast.
     */
    private fun open(args: Bundle): SelectPostTypeFragment {
        rule.runOnUiThread { host.navController.navigate(R.id.selectPostTypeFragment, args) }
        rule.waitForIdle()
        return host.childFragmentManager.primaryNavigationFragment as SelectPostTypeFragment
    }

    @Test
    fun readsItsArgumentsAndShowsTheBarAtTheTopWithTheTitleCentred() {
        val uri = Uri.parse("content://media/1")
        val tag = CommunityTag(3, "Art")
        val fragment = open(bundleOf("uri" to uri, "selectedTag" to tag, "isPrivate" to true))
        // The bundle keys uri, selectedTag and isPrivate must match the argument names, or the
        // fragment gets defaults and the equality fails.
        assertEquals(SelectPostTypeFragmentArgs(uri, tag, true), fragment.args)

        val title = rule.onNodeWithText("Select post type").fetchSemanticsNode().boundsInRoot
        // the bar's Surface is the root's first node: at the top, 56 dp high, the title in its centre
        val bar = rule.onRoot().fetchSemanticsNode().children[0].boundsInRoot
        assertEquals(0f, bar.top)
        // 56 dp is converted with the rule's density, so the check holds at any screen density;
        // the centre comparison allows one pixel.
        assertEquals(with(rule.density) { 56.dp.toPx() }, bar.height)
        assertEquals(bar.center.x, title.center.x, 1f)
    }

    @Test
    fun backIconPopsTheScreen() {
        open(Bundle())
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        // Popping is expected to land on mainFragment, the destination below the opened screen.
        assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun missingArgumentsDefaultAndAWrongUriTypeThrows() {
        assertEquals(SelectPostTypeFragmentArgs(null, null, false), SelectPostTypeFragmentArgs.fromBundle(Bundle()))
        // A String under uri fails the cast to Uri with ClassCastException instead of falling back
        // to null.
        assertThrows(ClassCastException::class.java) {
            SelectPostTypeFragmentArgs.fromBundle(bundleOf("uri" to "content://media/1"))
        }
    }
}
