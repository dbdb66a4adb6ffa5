/*
 * Shows one lesson at a time from the serialized list in its arguments and drives playback through
 * a MediaServiceHandler. In onStart it builds a MediaController for MediaService. When the
 * controller future completes on the main thread, it takes the handler from Koin, where the
 * service declares it. If the handler changed, it prepares the current lesson again. It then
 * collects player state to update the play button and the position label. onStop undoes this in
 * order: it stops the collection, sends STOP and releases the controller. Button clicks become
 * Commands launched in the lifecycle scope.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.ComponentName
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.posttype.ui.ScreenContentLambda
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import com.garreno.persistence.model.Lesson
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lessons.LessonNavigationHolder
import media.MediaSessionHolder
import org.koin.android.ext.android.get
import playback.Command
import playback.PlayerState

/** The lesson screen: the current one of the lessons it was opened with ("lessons") and its media, the lesson list and notes. */
class LessonDetailFragment : Fragment(R.layout.fragment_lesson_detail) {
    /**
     * Read from the arguments again on every access. It is empty when the "lessons" argument is
     * missing.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val lessons get() = arguments?.getSerializable("lessons") as List<Lesson>? ?: emptyList()
    /**
     * Index into lessons of the lesson on screen. It starts at the first lesson.
     */
    private var position = 0

    /** MediaService's handler (from Koin, once this screen's controller has bound the service): it plays the lesson's media. */
    var handler: MediaServiceHandler? = null
    /**
     * Pending or connected controller. It is released in onStop.
     */
    private var controller: ListenableFuture<MediaController>? = null
    /**
     * The collection of player state. It is cancelled in onStop so that the view is not updated
     * after the screen stops.
     */
    private var following: Job? = null
    val holder = LessonNavigationHolder(this)

    /**
     * Throws IndexOutOfBoundsException when lessons is empty.
     */
    fun getLesson(): Lesson = lessons[position]

    fun getNavController(): NavController = findNavController()

    fun showLesson(lesson: Lesson) {
        // indexOf compares by equality and gives -1 when the lesson is not in the list.
        position = lessons.indexOf(lesson)
        // Without a handler, only the position changes. The media is prepared once a handler
        // arrives in onStart.
        handler?.prepareMediaItem(MediaItem.Builder().setUri(lesson.media).build())
    }

    /**
     * Does nothing while there is no handler or player.
     */
    fun playNext() {
        handler?.exoPlayer?.seekToNextMediaItem()
    }

    /**
     * Runs the handler call in the fragment's lifecycle scope, so it is cancelled when the
     * fragment is destroyed.
     */
    private fun command(command: Command) = lifecycleScope.launch { handler?.handleCommand(command) }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        // The token names MediaService, so building the controller connects to that service and
        // starts it if needed.
        val token = SessionToken(context, ComponentName(context, MediaService::class.java))
        controller = MediaController.Builder(context, token).buildAsync().also { future ->
            future.addListener({
                // a new service's handler shows the current lesson again
                get<MediaServiceHandler>().takeIf { it != handler }?.let {
                    handler = it
                    // getOrNull skips preparing anything when the list is empty.
                    lessons.getOrNull(position)?.let(::showLesson)
                }
                // Collection runs until onStop cancels it.
                following = lifecycleScope.launch { handler!!.playerStateFlow.collect(::showState) }
            }, ContextCompat.getMainExecutor(context))
        }
    }

    private fun showState(state: PlayerState) {
        // Progress arrives in milliseconds and is shown in whole seconds. For example, 83,500 ms
        // becomes 83 s, shown as "01:23". States other than Playing and Progress are ignored.
        when (state) {
            is PlayerState.Playing ->
                requireView().findViewById<Button>(R.id.play_pause).setText(if (state.isPlaying) R.string.pause else R.string.play)
            is PlayerState.Progress ->
                requireView().findViewById<TextView>(R.id.position).text = DateUtils.formatElapsedTime(state.position / 1000)
            else -> {}
        }
    }

    override fun onStop() {
        // Stops view updates first, because the view may go away after the screen stops.
        following?.cancel()
        command(Command.STOP)
        // Releasing the future also disconnects a controller that has already connected.
        controller?.let(MediaController::releaseFuture)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The notes button's clicks go to holder with code 24.
        view.findViewById<View>(R.id.notes_button).setOnClickListener(MultiActionClickListener(holder, 24))
        MediaSessionHolder(view.findViewById(R.id.play_pause)) { command(Command.PLAY_PAUSE) }
        view.findViewById<View>(R.id.seek_back).setOnClickListener { command(Command.SEEK_BACK) }
        view.findViewById<View>(R.id.seek_forward).setOnClickListener { command(Command.SEEK_FORWARD) }
        view.findViewById<ComposeView>(R.id.lesson_list).setContent {
            // The lessons are passed as a new ArrayList copy inside a Ref, so changes to that list
            // do not reach the arguments.
            ScreenContentLambda(3, Ref.ObjectRef<ArrayList<Lesson>>().apply { element = ArrayList(lessons) }, holder)
                .invoke(currentComposer, 0)
        }
    }
}
