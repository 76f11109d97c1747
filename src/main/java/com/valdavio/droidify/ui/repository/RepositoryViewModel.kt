/*
 * A ViewModel holding just the saved state handle it is built with.
 */
package com.valdavio.droidify.ui.repository

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class RepositoryViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
