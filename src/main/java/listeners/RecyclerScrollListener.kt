package listeners

import androidx.recyclerview.widget.RecyclerView

/** Scroll listener of a screen's list; kind tells the screens apart. */
class RecyclerScrollListener(val owner: Any, val kind: Int) : RecyclerView.OnScrollListener()
