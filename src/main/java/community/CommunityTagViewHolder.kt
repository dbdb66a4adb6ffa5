package community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.ui.main.community.CommunityFragment

/** A community tag chip: a tap shows the community tab with [fragment]'s selected tag. */
class CommunityTagViewHolder(view: View, val fragment: CommunityFragment?) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener(MultiActionClickListener(this, 25))
    }
}
