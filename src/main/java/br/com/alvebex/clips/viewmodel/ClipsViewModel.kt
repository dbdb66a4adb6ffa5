/*
 * A view model that holds only the clips repository it is given.
 */
package br.com.alvebex.clips.viewmodel

import androidx.lifecycle.ViewModel
import data.ClipsRepository

class ClipsViewModel(val repository: ClipsRepository) : ViewModel()
