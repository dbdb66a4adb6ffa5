// Stand-in for the obfuscated R9.a_2: stringResource(id) and the lesson list composable it merges.
@file:Suppress("UNCHECKED_CAST")

package R9

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import lessons.LessonList
import androidx.compose.runtime.internal.ComposableLambda

object a_2 {
    private val string: @Composable (Int) -> String = { stringResource(it) }
    private val list: @Composable (List<*>, (Any?) -> Any?) -> Unit = { items, onClick -> LessonList(items, onClick) }

    /** stringResource(id) */
    fun Z(c: Composer, id: Int): String = (string as (Any?, Composer, Int) -> String)(id, c, 0)

    /** LessonList(items, onClick) */
    fun b(items: ArrayList<*>, onClick: (Any?) -> Any?, c: Composer, changed: Int) {
        (list as ComposableLambda)(items, onClick, c, 0)
    }
}
