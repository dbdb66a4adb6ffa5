package com.garreno.app.ui.main.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.listeners.MultiActionClickListener
import com.garreno.app.R
import com.garreno.app.databinding.FragmentSearchBinding

class SearchViewModel : ViewModel() {
    /** The query the user searched for. */
    val query = MutableLiveData<String>()

    fun search(text: String) {
        query.value = text
    }
}

/** The search screen: the search bar's input and search button. */
class SearchFragment : Fragment(R.layout.fragment_search) {
    val viewModel: SearchViewModel by viewModels()
    lateinit var binding: FragmentSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSearchBinding(view)
        binding.searchBar.searchButton.setOnClickListener(MultiActionClickListener(this, 21))
    }
}
