/*
 * Keeps a download State in a private MutableStateFlow and exposes it read-only as downloadState,
 * which is null until updateCurrentState first runs. onBind returns null, so no client can bind to
 * the service.
 */
package com.valdavio.droidify.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DownloadService : Service() {
	data class Task(val packageName: String)

	sealed class State(val packageName: String) {
		class Cancel(packageName: String) : State(packageName)
	}

	private val mutableDownloadState = MutableStateFlow<State?>(null)

	/** The current state, which the service's observers read. */
	val downloadState: StateFlow<State?> = mutableDownloadState.asStateFlow()

	/**
	 * Cancel is not a data class, so two Cancel objects for one package are unequal and both reach
	 * collectors; setting the same instance again is skipped by StateFlow.
	 */
	fun updateCurrentState(state: State) {
		mutableDownloadState.value = state
	}

	override fun onBind(intent: Intent?): IBinder? = null
}
