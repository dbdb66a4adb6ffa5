package com.garreno.app.ui.stories.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

/** Shown once a story is published: its close button leaves. */
class StoriesSuccessFragment : Fragment() {
    fun getNavController(): NavController = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(inflater.context).apply {
            setText(R.string.close)
            setOnClickListener(MultiActionClickListener(this@StoriesSuccessFragment, 1))
        }
}
