/*
 * Pairs the repository store with this view model's saved state handle, and keeps nothing else.
 */
package com.valdavio.droidify.compose.repoDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.RepoRepository

class RepoDetailViewModel(val savedStateHandle: SavedStateHandle, val repoRepository: RepoRepository) : ViewModel()
