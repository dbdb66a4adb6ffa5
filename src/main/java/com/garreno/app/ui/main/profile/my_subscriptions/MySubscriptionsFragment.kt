package com.garreno.app.ui.main.profile.my_subscriptions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

class MySubscriptionsViewModel : ViewModel() {
    val retry = MutableLiveData<Boolean>()
}

/** The my subscriptions screen; the retry button of its error state asks the view model to load again. */
class MySubscriptionsFragment : Fragment(R.layout.fragment_retry) {
    val viewModel: MySubscriptionsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.retry_button).setOnClickListener(MultiActionClickListener(this, 20))
    }
}
