/*
 * Compose list of lessons: a Column lays out one full-width, clickable Text per item, showing its
 * title.
 */
package lessons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garreno.persistence.model.Lesson

/** The lesson list: each lesson's title; a tap calls [onClick] with that lesson. */
@Composable
fun LessonList(lessons: List<*>, onClick: (Any?) -> Any?) {
    Column {
        // Every item must be a Lesson, since the cast throws on anything else. clickable comes
        // before padding, so the padded area also takes taps.
        lessons.forEach { item ->
            Text(
                (item as Lesson).title,
                Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp),
            )
        }
    }
}
