package com.garreno.app.ui.lesson.lesson_detail

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.posttype.ui.ScreenContentLambda
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService
import com.garreno.persistence.model.Lesson
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref
import lessons.LessonNavigationHolder
import media.MediaSessionHolder

/** The lesson screen: the current one of the lessons it was opened with ("lessons"), the lesson list, play/pause and notes. */
class LessonDetailFragment : Fragment(R.layout.fragment_lesson_detail) {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val lessons get() = arguments?.getSerializable("lessons") as List<Lesson>? ?: emptyList()
    private var position = 0

    /** The player of the lessons' media, one queue item per lesson: MediaService's session, through a controller. */
    var player: Player? = null
    private var controller: ListenableFuture<MediaController>? = null
    val holder = LessonNavigationHolder(this)

    fun getLesson(): Lesson = lessons[position]

    fun getNavController(): NavController = findNavController()

    fun showLesson(lesson: Lesson) {
        position = lessons.indexOf(lesson)
    }

    fun playNext() {
        player?.seekToNextMediaItem()
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val token = SessionToken(context, ComponentName(context, MediaService::class.java))
        controller = MediaController.Builder(context, token).buildAsync().also { future ->
            future.addListener({ player = future.get() }, ContextCompat.getMainExecutor(context))
        }
    }

    override fun onStop() {
        controller?.let(MediaController::releaseFuture)
        player = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.notes_button).setOnClickListener(MultiActionClickListener(holder, 24))
        MediaSessionHolder(view.findViewById(R.id.play_pause)) { player?.let(Util::handlePlayPauseButtonAction) }
        view.findViewById<ComposeView>(R.id.lesson_list).setContent {
            ScreenContentLambda(3, Ref.ObjectRef<ArrayList<Lesson>>().apply { element = ArrayList(lessons) }, holder)
                .invoke(currentComposer, 0)
        }
    }
}
