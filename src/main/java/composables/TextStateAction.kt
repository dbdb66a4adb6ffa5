package composables

/** Kind 1: the clear action of a text field, empties the text state. */
class TextStateAction(val kind: Int, val state: F0.O_2) : P9.a_2 {
    override fun invoke(): Any {
        state.value = ""
        return Unit
    }
}
