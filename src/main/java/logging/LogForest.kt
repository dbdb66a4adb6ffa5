package logging

/** A planted tree receives every dispatched log call. */
interface LogTree {
    fun dispatch(vararg args: Any?)
    fun dispatchVoid()
}

object LogForest {
    /** Plant a tree by adding it here. */
    val trees = java.util.concurrent.CopyOnWriteArrayList<LogTree>()
}
