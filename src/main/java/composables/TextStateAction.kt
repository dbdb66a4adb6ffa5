package composables

import androidx.compose.runtime.MutableState

/** Kind 1: the clear action of a text field, empties the text state. */
class TextStateAction(val kind: Int, val state: MutableState<Any?>) : () -> Any? {
    override fun invoke(): Any {
        state.value = ""
        return Unit
    }
}
