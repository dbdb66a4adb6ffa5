package lessons

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

/** Ties the lesson list and the notes button to the lesson screen that shows them. */
class LessonNavigationHolder(var fragment: LessonDetailFragment?)
