/*
 * Tests LiveFragment end to end against a LiveBackend started for each test instance. The app's
 * api_base_url setting is pointed at that backend, and MainActivity navigates to the fragment with
 * a Post. Tests compare the fragment's views with the backend's per-live counters for viewers,
 * likes and comments. Playback events are injected by calling the WebVideoPlayerFragment child's
 * JavaScript bridge directly. open waits until comment polling has produced a value and the player
 * child exists, which the other helpers assume, and shown lists visible root children by resource
 * entry name so layout states compare as sets of ids.
 */
package com.garreno.app.ui.main.community.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.LiveBackend
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostAction
import config.Constants
import live.LiveViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(AndroidJUnit4::class)
class LiveFragmentTest {
    private val backend = LiveBackend().start()
    private val url = "${backend.baseUrl}player/7"
    /**
     * Id 7 matches the backend live and the player URL; the action has type FILE and points at
     * that URL.
     */
    private val post = Post(7, "About", "${backend.baseUrl}t.png", PostAction(true, "FILE", url), "Buy", "https://shop")
    /**
     * Lazy, so the first open() writes the settings and the PiP feature before the activity is
     * created.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity get() = controller.get()
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun until(ok: () -> Boolean) {
        // Up to 1000 rounds of idle, check, sleep (about 10 s of real time) before failing; idling
        // comes first so posted work runs before each check.
        repeat(1000) { idle(); if (ok()) return; Thread.sleep(10) }
        fail("timed out")
    }

    private fun open(p: Post = post, pip: Boolean = true): LiveFragment {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the base URL is stored before navigation reads it.
        app.getSharedPreferences("settings", 0).edit().putString("api_base_url", backend.baseUrl).commit()
        // pip sets whether the package manager reports picture-in-picture support, which decides
        // whether pipBtn shows in these tests.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, pip)
        nav.navigate(R.id.liveFragment, bundleOf("post" to p))
        // Re-evaluated on each call because the destination fragment only appears once navigation
        // has been processed.
        val f = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment }
        until { (f() as? LiveFragment)?.let { it.getViewModel().commentsPolling.value != null && player(it) != null } == true }
        return f() as LiveFragment
    }

    /**
     * Null until a child is added under that tag, which lets open() keep polling.
     */
    private fun player(f: LiveFragment) = f.childFragmentManager.findFragmentByTag("video_player_fragment_post") as WebVideoPlayerFragment?
    private fun event(f: LiveFragment, name: String) {
        (shadowOf(player(f)!!.webView).getJavascriptInterface("AndroidPlayer") as WebVideoPlayerFragment.Bridge).onEvent(name)
        // Runs the UI work the event posts before the test asserts on views.
        idle()
    }

    /**
     * Only direct children of rootLayout count; nested views' visibility is ignored.
     */
    private fun shown(f: LiveFragment) =
        f.getBinding().rootLayout.children.filter { it.isVisible }.map { f.resources.getResourceEntryName(it.id) }.toSet()

    /**
     * Shown in every state the tests check except picture-in-picture, which keeps only the player
     * layout and loadingPiP.
     */
    private val header = setOf("webviewPlayerLayout", "backBtn", "liveBadge", "liveTitle", "viewersCount")

    @Test
    fun viewCreationAndPlayerReloads() {
        val f = open()
        val b = f.getBinding()
        // Opening the live is expected to register one viewer with the backend.
        until { backend.live(7).viewers == 1 }
        // share, chat and PiP buttons follow the settings from view creation on
        assertEquals(header + setOf("loadingLayout", "shareBtn", "pipBtn", "chatVisibilityBtn"), shown(f))
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "view_item item_id=7 content_type=post" })
        assertFalse(b.commentInput.binding!!.input.isEnabled)
        assertEquals(View.GONE, b.commentInput.binding!!.lineDivider.visibility)
        assertEquals("About", b.descriptionText.text)
        // The recycler's bottom padding is expected to follow the input's laid-out height: 150 px
        // in, 198 px padding out.
        b.commentInput.layout(0, 0, 100, 150)
        assertEquals(198, b.recycler.paddingBottom)

        val view = player(f)!!.webView!!
        val web = shadowOf(view)
        assertEquals(url, web.lastLoadedUrl)
        // After onPageFinished, a pause and resume is expected to reload the page once, and a
        // second reload follows after RETRY_DELAY_MS of clock.
        view.webViewClient.onPageFinished(view, url)
        controller.pause().resume()
        until { web.reloadInvocations == 1 }
        ShadowLooper.idleMainLooper(Constants.RETRY_DELAY_MS, MILLISECONDS)
        assertEquals(2, web.reloadInvocations)
        // The reloads are expected to keep the single player fragment and not count a second
        // viewer.
        assertEquals(1, f.childFragmentManager.fragments.size)
        assertEquals(1, backend.live(7).viewers)

        b.likeBtn.performClick()
        until { backend.live(7).likes == 1 }
        b.shareBtn.performClick()
        // The share intent is read back from EXTRA_INTENT of the started activity's intent, where
        // a chooser carries the wrapped intent.
        val sent = shadowOf(activity.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${backend.baseUrl}lives/7", sent.getStringExtra(Intent.EXTRA_TEXT))

        nav.popBackStack()
        // A post with has_view = true is expected to add no viewer to live 8.
        open(post.copy(id = 8, has_view = true))
        assertEquals(0, backend.live(8).viewers)
    }

    @Test
    fun controlsAndChatFollowPlayback() {
        val f = open(pip = false)
        val b = f.getBinding()
        // With pip = false no pipBtn appears, and the start event replaces loadingLayout with the
        // playing controls.
        event(f, "start")
        assertEquals(header + setOf("overlay", "descriptionText", "commentInput", "recycler", "actionBtn", "likeBtn", "shareBtn", "chatVisibilityBtn"), shown(f))
        assertEquals("Chat ON", b.chatVisibilityBtn.text)

        b.chatVisibilityBtn.performClick()
        until { b.chatVisibilityBtn.text == "Chat OFF" }
        assertFalse(b.recycler.isVisible || b.commentInput.isVisible)
        // With a comment request marked loading, the click still reaches the backend (hide becomes
        // false), yet the button and list are expected to stay off.
        f.getViewModel().commentResult.value = Resource.loading()
        b.chatVisibilityBtn.performClick()
        until { f.getViewModel().commentsPolling.value?.data?.hide == false }
        assertEquals("Chat OFF", b.chatVisibilityBtn.text)
        assertFalse(b.recycler.isVisible)

        // stop is expected to hide the action button and chat, and reset to show the cover with
        // its thumbnail loaded.
        event(f, "stop")
        assertFalse(b.actionBtn.isVisible || b.recycler.isVisible)
        event(f, "reset")
        assertTrue(b.videoCover.isVisible)
        assertNotNull(b.videoThumb.drawable)
    }

    @Test
    fun polledCommentsFillTheChatList() {
        val comments = backend.live(7).comments
        // Added before open so the first poll already returns all three rows.
        for (i in 1..3) comments += mapOf("id" to i, "user" to "u$i", "text" to "hi $i")
        val f = open()
        event(f, "start")
        val r = f.getBinding().recycler
        val rows = { r.children.map { (it as TextView).text.toString() }.toList() }
        until { rows() == listOf("u1: hi 1", "u2: hi 2", "u3: hi 3") }
        assertEquals(Color.WHITE, (r.getChildAt(0) as TextView).currentTextColor)
        synchronized(backend.live(7)) { comments += mapOf("id" to 4, "user" to "u4", "text" to "hi 4") }
        // Advancing the clock by one poll interval lets the next poll append the new comment as
        // the last row.
        ShadowLooper.idleMainLooper(LiveViewModel.POLL_MS, MILLISECONDS)
        until { rows().last() == "u4: hi 4" }
    }

    @Test
    fun landscapeAndPictureInPicture() {
        val f = open()
        val b = f.getBinding()
        event(f, "start")
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        val params = b.webviewPlayerLayout.layoutParams as LayoutParams
        // In landscape the player layout is expected to be sized by a 16:9 ratio with
        // MATCH_CONSTRAINT width; portrait clears the ratio again.
        assertEquals("16:9" to LayoutParams.MATCH_CONSTRAINT, params.dimensionRatio to params.width)
        assertFalse(b.actionBtn.isVisible)
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        assertNull((b.webviewPlayerLayout.layoutParams as LayoutParams).dimensionRatio)
        assertTrue(b.actionBtn.isVisible && b.pipBtn.isVisible)

        // After entering picture-in-picture and cycling the lifecycle, only the player layout and
        // loadingPiP are expected to be shown.
        b.pipBtn.performClick()
        assertTrue(activity.isInPictureInPictureMode)
        f.onPictureInPictureModeChanged(true)
        controller.pause().stop().start().resume()
        idle()
        assertEquals(setOf("webviewPlayerLayout", "loadingPiP"), shown(f))
        // The shadow activity still reports picture-in-picture, so its flag is cleared by
        // reflection before the exit is reported.
        ReflectionHelpers.setField(shadowOf(activity), "isInPictureInPictureMode", false)
        f.onPictureInPictureModeChanged(false)
        assertEquals(setOf("webviewPlayerLayout", "loadingLayout"), shown(f))
    }

    @Test
    fun actionButtonByType() {
        val f = open()
        // FILE and EXTERNAL_URL are expected to start an activity for the URL, while OTHER starts
        // none, so nextStartedActivity is null.
        for (type in listOf("FILE", "EXTERNAL_URL", "OTHER")) {
            f.post = post.copy(action = PostAction(true, type, url))
            f.getBinding().actionBtn.performClick()
            assertEquals(if (type == "OTHER") null else url, shadowOf(activity).nextStartedActivity?.dataString)
        }
        f.post = post.copy(action = PostAction(true, "EMAIL_CONFIRMATION"))
        f.getBinding().actionBtn.performClick()
        assertEquals(R.id.emailConfirmationFragment, nav.currentDestination?.id)
        // Pops back to the live and idles so the next action starts from the live screen.
        nav.popBackStack()
        idle()
        f.post = post.copy(action = PostAction(true, "PAYWALL", url))
        f.getBinding().actionBtn.performClick()
        assertEquals(R.id.paywallFragment, nav.currentDestination?.id)
        // PAYWALL is expected to pass the action URL and the post id as room_id.
        assertEquals(url to 7, nav.currentBackStackEntry!!.arguments!!.let { it.getString("url") to it.getInt("room_id") })
    }

    @Test
    fun coverHandsPostBackAndBackPops() {
        var result: Any? = null
        var f = open()
        // Clicking the cover is expected to hand the post back under request_post_detail and
        // return to mainFragment.
        f.parentFragmentManager.setFragmentResultListener("request_post_detail", activity) { _, b -> result = b.getSerializable("post") }
        f.getBinding().videoCover.performClick()
        idle()
        assertEquals(post to R.id.mainFragment, result to nav.currentDestination?.id)

        f = open()
        // Back is expected to restore portrait orientation from a forced landscape before popping.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        f.getBinding().backBtn.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }
}
