package com.garreno.app.ui.lesson.lesson_detail

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import lessons.LessonList
import lessons.LessonNavigationCallback
import lessons.LessonNavigationHolder

/** The lesson screen: the current lesson of [lessons], the lesson list and the notes button. */
class LessonDetailFragment : Fragment(R.layout.fragment_lesson_detail) {
    var lessons: List<Lesson> = emptyList()
    private var position = 0
    val holder = LessonNavigationHolder(this)

    fun getLesson(): Lesson = lessons[position]

    fun getNavController(): NavController = findNavController()

    fun showLesson(lesson: Lesson) {
        position = lessons.indexOf(lesson)
    }

    fun playNext() {
        if (position < lessons.lastIndex) position++
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.notes_button).setOnClickListener(MultiActionClickListener(holder, 24))
        view.findViewById<ComposeView>(R.id.lesson_list).setContent {
            LessonList(lessons, LessonNavigationCallback(holder, 0))
        }
    }
}
