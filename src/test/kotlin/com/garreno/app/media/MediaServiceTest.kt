/*
 * Tests MediaService's handler and media session under Robolectric. Each test instance creates a
 * service without binding it, makes its handler's ExoPlayer clock-driven and serves a 30 s silent
 * WAV from a WavServer. Most tests call prepareMediaItem and handleCommand directly and watch
 * playerStateFlow, while the last one connects a real MediaController through the service's
 * binder. tearDown destroys the service before stopping the server.
 */
package com.garreno.app.media

import android.content.ComponentName
import android.content.Intent
import androidx.media3.common.*
import androidx.media3.session.*
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import kotlinx.coroutines.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import playback.Command
import playback.PlayerState.*

@RunWith(AndroidJUnit4::class)
class MediaServiceTest {
    private val server = WavServer()
    private val service = Robolectric.buildService(MediaService::class.java).create()
    private val handler = service.get().mediaServiceHandler
    private val player = handler.exoPlayer!!.clockDriven()
    // The service's media-item storage; tests read and seed its current_media_item entry.
    private val store = service.get().mediaItemStorage.store

    @After fun tearDown() {
        service.destroy()
        server.close()
    }

    // The awaited state is a parameter so a failing load can wait for STATE_IDLE instead of READY.
    private fun prepare(url: String = server.url(), state: Int = Player.STATE_READY) {
        handler.prepareMediaItem(MediaItem.fromUri(url))
        idleUntil { player.playbackState == state }
    }

    // handleCommand suspends; runBlocking runs it to completion on the test thread.
    private fun command(c: Command) = runBlocking { handler.handleCommand(c) }

    // 50 ms tolerance absorbs the 10 ms clock steps taken between a command and the check.
    private fun position(ms: Int) = assertEquals(ms.toDouble(), player.currentPosition.toDouble(), 50.0)

    @Test fun prepareMediaItemLoadsAndStores() {
        prepare()
        // After an item with no URI, the player is expected to hold no items while the store still
        // holds the first URL.
        handler.prepareMediaItem(MediaItem.Builder().setMediaId("no-uri").build())
        assertEquals(0, player.mediaItemCount)
        assertEquals(server.url(), store.get("current_media_item")?.localConfiguration?.uri.toString())
    }

    @Test fun handleCommandRunsEachCommand() {
        prepare()
        command(Command.PLAY_PAUSE)
        idleFor(1000)
        // From about 1 s of play, SEEK_FORWARD is expected at 16 s and SEEK_BACK at 11 s, that is
        // +15 s then −5 s.
        command(Command.SEEK_FORWARD)
        position(16_000)
        command(Command.SEEK_BACK)
        position(11_000)
        idleFor(100)
        command(Command.STOP)
        idleFor(1000)
        assertEquals(true to Playing(false), player.isPlaying to handler.playerStateFlow.value)
        command(Command.PLAY_PAUSE)
        // 29.5 s leaves half a second to play, so STATE_ENDED comes quickly.
        player.seekTo(29_500)
        command(Command.PLAY_PAUSE)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        // PLAY_PAUSE in the ended state is expected to play again from the start, hence position
        // 0.
        command(Command.PLAY_PAUSE)
        idleUntil { player.isPlaying }
        position(0)
        service.destroy() // ends the progress loop
        idleFor(1000)
        assertEquals(Playing(false), handler.playerStateFlow.value)
    }

    @Test fun playerStateFollowsThePlayer() {
        val states = ArrayList<Any>()
        // Unconfined starts collecting at once on this thread, so Initial is recorded before
        // prepare runs.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { handler.playerStateFlow.collect { states += it } }
        prepare()
        assertTrue(handler.tracksAvailableFlow.value)
        command(Command.PLAY_PAUSE)
        idleFor(1000)
        command(Command.PLAY_PAUSE)
        idleFor(1000) // no Progress follows
        assertEquals(listOf(Initial, Buffering(0), Ready(30_000), Playing(true), Progress(500), Progress(1000), Playing(false)),
            states.map { if (it is Progress) Progress((it.position + 50) / 100 * 100) else it })
        player.seekTo(29_500)
        command(Command.PLAY_PAUSE)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        // An unserved name makes loading fail, so the wait is for STATE_IDLE instead of READY.
        prepare(server.url("missing.wav"), Player.STATE_IDLE)
        // the player reports Ended before isPlaying, the error before idle
        assertEquals("Ended Playing Idle Buffering Error Idle", states.takeLast(6).joinToString(" ") { it::class.simpleName!! })
        collecting.cancel()
    }

    @Test fun mediaControllerIsServed() {
        val app = getApplicationContext<android.app.Application>()
        val component = ComponentName(app, MediaService::class.java)
        // Registers the service's binder for bindService so the MediaController can connect within
        // the test process.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val connecting = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        idleUntil { connecting.isDone }
        val controller = connecting.get()
        val rating = controller.setRating(HeartRating(true))
        idleUntil { rating.isDone }
        // setRating is expected to complete with result code -6 rather than throw.
        assertEquals(-6, rating.get().resultCode)
        store.put(MediaItem.fromUri(server.url()), "current_media_item")
        controller.play() // playback resumption
        idleUntil { player.isPlaying }
        controller.pause()
        // Two items starting at index 1 and 3000 ms, plus one appended, are expected to give three
        // items with the start index and position kept.
        controller.setMediaItems(List(2) { MediaItem.fromUri(server.url()) }, 1, 3000)
        controller.addMediaItem(MediaItem.fromUri(server.url()))
        idleUntil { player.mediaItemCount == 3 }
        assertEquals(1 to 3000L, player.currentMediaItemIndex to player.currentPosition)
        controller.release()
        // After the last controller is released, the service is expected to stop itself within
        // STOP_DELAY_MS.
        idleFor(MediaService.STOP_DELAY_MS)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }
}
