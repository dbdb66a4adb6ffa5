/*
 * RecyclerView adapter showing one padded TextView header per module title. AsyncListDiffer holds
 * the list, so new lists go through differ and are diffed off the main thread.
 */
package modules

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.MultiActionClickListener
import com.garreno.persistence.model.Module

/** The modules of a product, one header row each; the first module's header opens and closes it. */
class ModuleListAdapter(val listener: Any?) : RecyclerView.Adapter<ModuleListAdapter.Holder>() {
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Module>() {
        // Two modules with the same title count as the same item.
        override fun areItemsTheSame(old: Module, new: Module) = old.title == new.title
        override fun areContentsTheSame(old: Module, new: Module) = old == new
    })

    class Holder(val header: TextView) : RecyclerView.ViewHolder(header)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.header.text = differ.currentList[position].title
        // Setting null on other rows clears a listener left on a recycled holder that once showed
        // position 0.
        holder.header.setOnClickListener(if (position == 0) MultiActionClickListener(this, 19) else null)
    }

    override fun getItemCount() = differ.currentList.size
}
