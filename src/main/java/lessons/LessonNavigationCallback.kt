package lessons

import com.garreno.persistence.model.Lesson

/** Item click of the lesson list: hands the clicked lesson to the holder's screen. */
class LessonNavigationCallback(val nav: LessonNavigationHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        nav.fragment?.showLesson(item as Lesson)
        return Unit
    }
}
