/*
 * The change-password screen binds its view once that view exists and routes the save button
 * through a click listener with code 3. Its view model holds the user update as live data.
 */
package com.garreno.app.ui.main.change_password

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.app.databinding.FragmentChangePasswordBinding
import com.garreno.persistence.model.User

/**
 * Obtained through viewModels, so it is scoped to the fragment and survives configuration changes.
 */
class ChangePasswordViewModel : ViewModel() {
    /** The user update to send: the new password. */
    val user = MutableLiveData<User>()
}

/** The change-password screen: password, confirmation and the save button. */
class ChangePasswordFragment : Fragment(R.layout.fragment_change_password) {
    val viewModel: ChangePasswordViewModel by viewModels()
    /**
     * Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChangePasswordBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChangePasswordBinding(view)
        binding.saveButton.setOnClickListener(MultiActionClickListener(this, 3))
    }
}
