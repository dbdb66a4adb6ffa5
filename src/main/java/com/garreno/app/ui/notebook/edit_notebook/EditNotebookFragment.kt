package com.garreno.app.ui.notebook.edit_notebook

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

/** The note editor, opened with the note text ("Note") of a lesson. */
class EditNotebookFragment : Fragment(R.layout.fragment_edit_notebook) {
    fun getNavController(): NavController = findNavController()

    /** Back while the note is being edited only ends the editing; returns whether it did. */
    fun handleBackPressed(): Boolean {
        val note = requireView().findViewById<View>(R.id.note_edt)
        if (!note.isFocused) return false
        note.clearFocus()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<EditText>(R.id.note_edt).setText(arguments?.getString("Note"))
        view.findViewById<View>(R.id.back_button).setOnClickListener(MultiActionClickListener(this, 23))
    }
}
