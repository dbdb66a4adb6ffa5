package com.garreno.app.media

import android.content.ComponentName
import android.content.Intent
import androidx.media3.common.C
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import playback.Command
import playback.PlayerState

@RunWith(AndroidJUnit4::class)
class MediaServiceTest {
    private val server = WavServer()
    private val service = Robolectric.buildService(MediaService::class.java).create()
    private val handler = service.get().mediaServiceHandler
    // Robolectric's AudioTrack takes all audio at once; without an audio renderer the position follows its clock
    private val player = handler.exoPlayer!!.apply {
        trackSelectionParameters = trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
    }
    private val stored get() = service.get().mediaItemStorage.store.get("current_media_item")?.localConfiguration?.uri.toString()

    @After fun tearDown() {
        service.destroy()
        server.close()
    }

    private fun prepare(url: String = server.url(), state: Int = Player.STATE_READY) {
        handler.prepareMediaItem(MediaItem.fromUri(url))
        idleUntil { player.playbackState == state }
    }

    private fun command(c: Command) = runBlocking { handler.handleCommand(c) }

    @Test fun prepareMediaItemLoadsAndStoresTheItem() {
        prepare()
        assertEquals(30_000L, player.duration)
        assertEquals(server.url(), stored)
        handler.prepareMediaItem(MediaItem.Builder().setMediaId("no-uri").build())
        assertEquals(0, player.mediaItemCount)
        assertEquals(server.url(), stored)
    }

    @Test fun handleCommandPlaysPausesSeeksStopsAndRewindsAtTheEnd() {
        prepare()
        command(Command.PLAY_PAUSE)
        idleFor(1000)
        command(Command.SEEK_FORWARD)
        assertEquals(16_000.0, player.currentPosition.toDouble(), 50.0)
        command(Command.SEEK_BACK)
        assertEquals(11_000.0, player.currentPosition.toDouble(), 50.0)
        idleFor(100)
        command(Command.STOP)
        idleFor(1000)
        assertTrue(player.isPlaying)
        assertEquals(PlayerState.Playing(false), handler.playerStateFlow.value)
        command(Command.PLAY_PAUSE)
        assertFalse(player.isPlaying)
        player.seekTo(29_500)
        command(Command.PLAY_PAUSE)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        command(Command.PLAY_PAUSE)
        idleUntil { player.isPlaying }
        assertTrue(player.currentPosition < 500)
    }

    @Test fun playerStateFollowsThePlayer() {
        val states = ArrayList<PlayerState>()
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { handler.playerStateFlow.collect { states += it } }
        prepare()
        assertTrue(handler.tracksAvailableFlow.value)
        command(Command.PLAY_PAUSE)
        idleFor(1000)
        command(Command.PLAY_PAUSE)
        idleFor(1000)
        assertEquals(
            listOf(PlayerState.Initial, PlayerState.Buffering(0), PlayerState.Ready(30_000), PlayerState.Playing(true),
                PlayerState.Progress(500), PlayerState.Progress(1000), PlayerState.Playing(false)),
            states.map { (it as? PlayerState.Progress)?.run { copy(position = (position + 50) / 100 * 100) } ?: it })
        player.seekTo(29_500)
        command(Command.PLAY_PAUSE)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(listOf(PlayerState.Ended, PlayerState.Playing(false)), states.takeLast(2))
        prepare(server.url("missing.wav"), Player.STATE_IDLE)
        // the player reports the error before its change to idle
        assertEquals(listOf(PlayerState.Error::class, PlayerState.Idle::class), states.takeLast(2).map { it::class })
        collecting.cancel()
    }

    @Test fun mediaControllerIsServedByTheSession() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = ComponentName(app, MediaService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val connecting = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        idleUntil { connecting.isDone }
        val controller = connecting.get()
        val rating = controller.setRating(HeartRating(true))
        idleUntil { rating.isDone }
        assertEquals(-6, rating.get().resultCode)
        service.get().mediaItemStorage.store.put(MediaItem.fromUri(server.url()), "current_media_item")
        controller.play() // playback resumption
        idleUntil { player.isPlaying }
        controller.pause()
        controller.setMediaItems(List(2) { MediaItem.fromUri(server.url()) }, 1, 3000)
        controller.addMediaItem(MediaItem.fromUri(server.url()))
        idleUntil { player.mediaItemCount == 3 }
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals(3000L, player.currentPosition)
        controller.release()
        idleFor(MediaService.STOP_DELAY_MS)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }
}
