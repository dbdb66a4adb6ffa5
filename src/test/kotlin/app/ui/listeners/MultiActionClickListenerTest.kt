/*
 * Clicks through many screens of MainActivity and checks each click's effect: retry buttons,
 * password checks, filter closing, tag chips, a module accordion, search, store rating, back
 * navigation, lesson playback with notes, a story-duration button and finishing an in-app update.
 * Helpers navigate inside the activity's NavHostFragment and wait for idle, so the newest child
 * fragment is the opened screen. Playback runs against a local WAV server and a clockDriven player
 * that idleFor and idleUntil advance.
 */
package app.ui.listeners

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.app.R
import com.garreno.app.media.WavServer
import com.garreno.app.media.clockDriven
import com.garreno.app.media.idleFor
import com.garreno.app.media.idleUntil
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.stories.preview.StoriesDurationButton
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.User
import com.google.android.material.R.id.snackbar_action
import com.google.android.material.R.id.snackbar_text
import com.google.android.material.transition.MaterialSharedAxis
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class MultiActionClickListenerTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val host get() = rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Navigation runs on the UI thread, and the wait lets the transaction commit, so the last
     * child fragment is the screen just opened.
     */
    private fun open(dest: Int, args: Bundle? = null): Fragment {
        rule.runOnUiThread { host.navController.navigate(dest, args) }
        rule.waitForIdle()
        return host.childFragmentManager.fragments.last()
    }

    /**
     * Finds the view by id in the fragment's root and clicks it; requireView throws if the view
     * has not been created.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test fun retryButtonsAskTheirViewModelsToRetry() {
        // Each pair names a destination and a reader of that screen's retry value; the loop opens
        // the screens one after another, on top of each other.
        for ((dest, retry) in listOf<Pair<Int, (Fragment) -> Boolean?>>(
            R.id.certificatesFragment to { (it as CertificatesFragment).viewModel.retry.value },
            R.id.favoritesFragment to { (it as FavoritesFragment).viewModel.retry.value },
            R.id.myPurchasesFragment to { (it as MyPurchasesFragment).viewModel.retry.value },
            R.id.mySubscriptionsFragment to { (it as MySubscriptionsFragment).viewModel.retry.value },
        )) {
            val f = open(dest)
            f.click(R.id.retry_button)
            // The assertion expects exactly true, so a retry value that is still null or false
            // after the click fails it.
            assertEquals(true, retry(f))
        }
    }

    @Test fun changePasswordChecksThenPostsTheUser() {
        val f = open(R.id.changePasswordFragment) as ChangePasswordFragment
        val b = f.binding
        // Each save trips one rule in order: an empty password, then an empty confirmation, then a
        // mismatch shown in a snackbar.
        b.saveButton.performClick()
        assertEquals(f.getString(R.string.field_password_required), b.passwordLayout.error)
        b.passwordEdt.setText("secret1")
        b.saveButton.performClick()
        assertEquals(f.getString(R.string.field_password_confirmation_required), b.confirmPasswordLayout.error)
        b.confirmPasswordEdt.setText("secret2")
        b.saveButton.performClick()
        assertEquals(f.getString(R.string.passwords_dont_match), rule.activity.findViewById<TextView>(snackbar_text).text)
        // No user is posted while the checks fail.
        assertEquals(null, f.viewModel.user.value)
        b.confirmPasswordEdt.setText("secret1")
        b.saveButton.performClick()
        // A matching pair posts a User equal to one built with just that password.
        assertEquals(User(password = "secret1"), f.viewModel.user.value)
    }

    @Test fun closeFilterHidesTheFilter() {
        // The start destination is MainFragment, whose single child is the community screen.
        val main = host.childFragmentManager.fragments.last() as MainFragment
        val community = main.childFragmentManager.fragments.single() as CommunityFragment
        community.click(R.id.close_filter)
        // Runs main-looper tasks due within one second before checking visibility; the private-tag
        // screen is checked without that wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(community.requireView().findViewById<View>(R.id.filter).isShown)
        val private = open(R.id.privateTagPostsFragment)
        private.click(R.id.close_filter)
        assertFalse(private.requireView().findViewById<View>(R.id.filter).isShown)
    }

    @Test fun communityTagSelectsTheCommunityTab() {
        val main = host.childFragmentManager.fragments.last() as MainFragment
        (main.childFragmentManager.fragments.single() as CommunityFragment).apply {
            // The tag must be set before the chip click, which passes its id 7 to the main view
            // model and selects the community tab.
            selectedTag = CommunityTag(7, "kotlin")
            click(R.id.tag_chip)
        }
        assertEquals(7, main.viewModel.selectedTagId)
        assertTrue(main.communityTab!!.isSelected)
    }

    @Test fun accordionTogglesTheFirstModule() {
        val f = open(R.id.productDetailFragment) as ProductDetailFragment
        val lessons = listOf(Lesson(1, "Intro"))
        val module = Module("M1", lessons)
        // The list goes through the adapter's differ on the UI thread; the wait lets it bind, so
        // child 0 is M1's header.
        rule.runOnUiThread { f.adapter.differ.submitList(listOf(module, Module("M2", emptyList()))) }
        rule.waitForIdle()
        val header = (f.requireView() as RecyclerView).getChildAt(0)
        // The first click opens the accordion and publishes M1's lessons; the second closes it and
        // clears them to null.
        header.performClick()
        assertTrue(module.accordion_open)
        assertEquals(lessons, f.lessons)
        header.performClick()
        assertFalse(module.accordion_open)
        assertEquals(null, f.lessons)
    }

    @Test fun searchSendsTheInput() {
        val f = open(R.id.searchFragment) as SearchFragment
        (f.binding.searchBar.searchInput as TextView).text = "exoplayer"
        f.binding.searchBar.searchButton.performClick()
        assertEquals("exoplayer", f.viewModel.query.value)
    }

    @Test fun rateOpensTheStorePage() {
        // Clicking the dialog's root starts a market details intent for the app's package and
        // returns to mainFragment.
        open(R.id.ratingDialogFragment).requireView().performClick()
        rule.waitForIdle()
        assertEquals("market://details?id=com.garreno.app", shadowOf(rule.activity).nextStartedActivity.dataString)
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
    }

    @Test fun closeAndBackPopTheScreen() {
        for (dest in listOf(R.id.storiesSuccessFragment, R.id.noteFragment)) {
            val f = open(dest)
            // The note screen closes from its back button, the stories-success screen from a click
            // on its root.
            if (dest == R.id.noteFragment) f.click(R.id.back_button) else f.requireView().performClick()
            rule.waitForIdle()
            assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
        }
    }

    /**
     * NATIVE graphics mode gives real text measurement, which the width check on the position
     * label relies on.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun lessonPlaysPausesAndSeeksListPicksTheLessonNotesOpenIt() {
        val server = WavServer()
        val lessons = arrayListOf(Lesson(1, "Intro", "first note", server.url()), Lesson(2, "Setup", "second note"), Lesson(3, "Wrap-up"))
        // The service is created by Robolectric and its binder is registered for MediaService, so
        // a bind to MediaService gets this instance and its player.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        val player = service.mediaServiceHandler.exoPlayer!!.clockDriven()
        shadowOf(rule.activity.application).setComponentNameAndServiceForBindService(
            ComponentName(rule.activity, MediaService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val f = open(R.id.lessonDetailFragment, bundleOf("lessons" to lessons)) as LessonDetailFragment
        // Waits until the first lesson's WAV, the only lesson with a server URL, is ready to play.
        idleUntil { player.playbackState == Player.STATE_READY }
        f.click(R.id.play_pause)
        idleFor(1000)
        f.click(R.id.seek_forward)
        idleUntil { player.isPlaying }
        val text = { id: Int -> f.requireView().findViewById<TextView>(id).text.toString() }
        // After about one second of play and one seek forward, the player is expected at second
        // 16, while the label shows 00:01 and the button reads Pause.
        assertEquals(listOf(true, 16L, "Pause", "00:01"), listOf(player.isPlaying, player.currentPosition / 1000, text(R.id.play_pause), text(R.id.position)))
        val position = f.requireView().findViewById<TextView>(R.id.position)
        // The label must be wide enough to draw 00:01 in full.
        assertTrue(position.width >= position.paint.measureText("00:01"))
        f.click(R.id.play_pause)
        idleFor(100)
        assertEquals(false to "Play", player.isPlaying to text(R.id.play_pause))
        // Picking Setup in the composed list makes it the current lesson, whose note, id 2 and a
        // from_lesson_detail flag go to noteFragment.
        rule.onNodeWithText("Setup").performClick()
        f.click(R.id.notes_button)
        rule.waitForIdle()
        assertTrue(f.exitTransition is MaterialSharedAxis)
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(R.id.noteFragment, host.navController.currentDestination!!.id)
        assertEquals(listOf("second note", 2, true), listOf(args.getString("Note"), args.getInt("lesson_id"), args.getBoolean("from_lesson_detail")))
        assertEquals("Setup", f.getLesson().title)
        server.close()
    }

    @Test fun durationButtonCyclesAndPopsBack() {
        val button = StoriesDurationButton(rule.activity)
        // Each click steps the duration from 24 to 48 to 72 and back to 24.
        for (next in listOf("48", "72", "24")) {
            button.performClick()
            assertEquals(next, button.duration)
        }
        val icon = button.binding!!.icon
        // After the cycle the icon is the 24 drawable again, and once a second of looper work has
        // run its scaleX is 1.
        assertEquals(R.drawable.ic_story_duration_24, shadowOf(icon.drawable).createdFromResId)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, icon.scaleX)
    }

    @Test fun restartCompletesTheDownloadedUpdate() {
        // The fake is installed before setup runs the lifecycle, with a flexible update available
        // as version code 2.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val fake = FakeAppUpdateManager(controller.get())
        controller.get().appUpdateManager = fake
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        controller.setup()
        shadowOf(getMainLooper()).idle()
        // The fake accepts, starts and completes the download, then the looper idles so the
        // snackbar can appear; its action finishes the update and shows the install splash screen.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        shadowOf(getMainLooper()).idle()
        controller.get().findViewById<View>(snackbar_action).performClick()
        assertTrue(fake.isInstallSplashScreenVisible)
    }
}
