/*
 * Index download states: an Int progress, success, or a failure carrying its Throwable.
 */
package com.valdavio.droidify.sync

sealed interface SyncState {
	sealed interface IndexDownload : SyncState {
		data class Progress(val progress: Int) : IndexDownload

		data object Success : IndexDownload

		data class Failure(val error: Throwable) : IndexDownload
	}
}
