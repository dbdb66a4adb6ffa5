/*
 * Binds the live screen's layout, whose root must be a ConstraintLayout. The player container,
 * loading and cover views, chat list, comment input and action buttons are each looked up once,
 * when the binding is built, so an id missing from the layout makes construction fail.
 */
package com.garreno.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garreno.app.R
import com.garreno.app.utils.views.CommentInput

/** View binding of res/layout/live_fragment.xml. */
class LiveFragmentBinding(val rootLayout: ConstraintLayout) : ViewBinding {
    val webviewPlayerLayout: FrameLayout = rootLayout.findViewById(R.id.webviewPlayerLayout)
    val loadingLayout: View = rootLayout.findViewById(R.id.loadingLayout)
    val loadingPiP: View = rootLayout.findViewById(R.id.loadingPiP)
    val videoCover: View = rootLayout.findViewById(R.id.videoCover)
    val videoThumb: ImageView = rootLayout.findViewById(R.id.videoThumb)
    val backBtn: View = rootLayout.findViewById(R.id.backBtn)
    val chatVisibilityBtn: TextView = rootLayout.findViewById(R.id.chatVisibilityBtn)
    val recycler: RecyclerView = rootLayout.findViewById(R.id.recycler)
    /**
     * CommentInput is a custom view class, so the layout must declare this id with that class.
     */
    val commentInput: CommentInput = rootLayout.findViewById(R.id.commentInput)
    val actionBtn: View = rootLayout.findViewById(R.id.actionBtn)
    val shareBtn: View = rootLayout.findViewById(R.id.shareBtn)
    val likeBtn: View = rootLayout.findViewById(R.id.likeBtn)
    val pipBtn: View = rootLayout.findViewById(R.id.pipBtn)
    val overlay: View = rootLayout.findViewById(R.id.overlay)
    val descriptionText: TextView = rootLayout.findViewById(R.id.descriptionText)

    /**
     * Returns the ConstraintLayout, which is what ViewBinding users get as the root.
     */
    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * Inflates without attaching, so the root still receives layout params generated from
         * parent, and then adds it only when attachToParent is true. With a null parent, nothing
         * is attached even if attaching was requested.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LiveFragmentBinding {
            // The cast throws ClassCastException if live_fragment's top element is not a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.live_fragment, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(root)
            return LiveFragmentBinding(root)
        }
    }
}
