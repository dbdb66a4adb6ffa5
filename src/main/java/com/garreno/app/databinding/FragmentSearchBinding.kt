package com.garreno.app.databinding

import android.view.View
import com.garreno.app.R

/** View binding of fragment_search and its included search bar. */
class FragmentSearchBinding(val root: View) {
    val searchBar = SearchBar(root.findViewById(R.id.search_bar))

    class SearchBar(val root: View) {
        val searchInput: View = root.findViewById(R.id.search_input)
        val searchButton: View = root.findViewById(R.id.search_button)
    }
}
