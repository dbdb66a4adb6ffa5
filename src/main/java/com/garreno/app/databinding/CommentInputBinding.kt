/*
 * Binds the comment input merge layout. inflate attaches its views directly to the parent, and
 * that parent then becomes the binding's root, where the three views are looked up.
 */
package com.garreno.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garreno.app.R

/** View binding of res/layout/comment_input.xml (a merge layout). */
class CommentInputBinding(private val root: ViewGroup) : ViewBinding {
    val lineDivider: View = root.findViewById(R.id.lineDivider)
    val userName: TextView = root.findViewById(R.id.userName)
    val input: EditText = root.findViewById(R.id.input)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CommentInputBinding {
            // A merge layout has no root view of its own, so it has to be inflated with
            // attachToRoot set to true.
            inflater.inflate(R.layout.comment_input, parent, true)
            return CommentInputBinding(parent)
        }
    }
}
