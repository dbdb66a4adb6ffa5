/*
 * A dialog whose whole view is a single rate button. Its click goes through a listener with code
 * 22. onRateClick opens the store page for this package and then closes the dialog.
 */
package com.garreno.app.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

/** Asks the user to rate the app; its rate button opens the app's store page. */
class RatingDialogFragment : DialogFragment() {
    fun onRateClick() {
        // The id is the running app's package name, so the page always matches the installed
        // build.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(inflater.context).apply {
            setText(R.string.rate)
            // this@ refers to the dialog, not the Button that apply makes the receiver.
            setOnClickListener(MultiActionClickListener(this@RatingDialogFragment, 22))
        }
}
