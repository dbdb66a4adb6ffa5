package com.garreno.app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R

class RetryViewModel : ViewModel() {
    val retry = MutableLiveData<Boolean>()
}

/** A screen whose error state has a retry button that asks the view model to load again (click code retryCode). */
open class RetryFragment(private val retryCode: Int) : Fragment(R.layout.fragment_retry) {
    val viewModel: RetryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.retry_button).setOnClickListener(MultiActionClickListener(this, retryCode))
    }
}
