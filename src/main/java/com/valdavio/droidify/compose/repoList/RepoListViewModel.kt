/*
 * Exposes repositories as a state flow assigned after construction. Reading it before that throws
 * UninitializedPropertyAccessException.
 */
package com.valdavio.droidify.compose.repoList

import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.model.Repo

import kotlinx.coroutines.flow.StateFlow

class RepoListViewModel : ViewModel() {
	lateinit var repos: StateFlow<List<Repo>>
}
