/*
 * Holds what the app detail screen works from: apps, their repositories, custom buttons and this
 * view model's saved state handle. It keeps no other state.
 */
package com.valdavio.droidify.compose.appDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.AppRepository
import com.valdavio.droidify.data.RepoRepository
import com.valdavio.droidify.datastore.CustomButtonRepository

class AppDetailViewModel(
	val appRepository: AppRepository,
	val repoRepository: RepoRepository,
	val customButtonRepository: CustomButtonRepository,
	val savedStateHandle: SavedStateHandle,
) : ViewModel()
