package com.garreno.app.ui.main.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

class FavoritesViewModel : ViewModel() {
    val retry = MutableLiveData<Boolean>()
}

/** The favourites screen; the retry button of its error state asks the view model to load again. */
class FavoritesFragment : Fragment(R.layout.fragment_retry) {
    val viewModel: FavoritesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.retry_button).setOnClickListener(MultiActionClickListener(this, 7))
    }
}
