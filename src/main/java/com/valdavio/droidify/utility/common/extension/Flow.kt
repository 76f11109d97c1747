package com.valdavio.droidify.utility.common.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** This flow as a StateFlow in the view model's scope, holding [initial] until the flow emits. */
context(viewModel: ViewModel)
fun <T> Flow<T>.asStateFlow(initial: T): StateFlow<T> =
	stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, initial)
