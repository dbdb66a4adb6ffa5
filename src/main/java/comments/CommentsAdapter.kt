package comments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import live.Comment

/** The comment list: one "user: text" row per comment; a tap hands the comment to listener. */
class CommentsAdapter(private val listener: (Comment) -> Unit, val kind: Int) :
    RecyclerView.Adapter<CommentsAdapter.Holder>() {
    var items: List<Comment> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setTextColor(context.getColor(android.R.color.white)) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val comment = items[position]
        holder.text.text = "${comment.user}: ${comment.text}"
        holder.text.setOnClickListener { listener(comment) }
    }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = items[position].id ?: RecyclerView.NO_ID
}
