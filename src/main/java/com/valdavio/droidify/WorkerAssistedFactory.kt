/*
 * Turns a stored index into one of five background workers. create receives the context and
 * WorkerParameters and hands both unchanged to the worker class that the index picks.
 */
package com.valdavio.droidify

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.valdavio.droidify.work.CleanUpWorker
import com.valdavio.droidify.work.DownloadStatsWorker
import com.valdavio.droidify.work.RBLogWorker
import com.valdavio.droidify.work.SyncWorker
import com.valdavio.droidify.work.UnarchiveWorker

/**
 * The worker factories: `create` builds the worker for `id` (ids 8, 9, 11, 12 and 19 of
 * SingletonCImplSwitchingProvider).
 */
class WorkerAssistedFactory(val singletonCImplSwitchingProvider: SingletonCImplSwitchingProvider, id: Int) {
	/**
	 * toByte keeps only the low 8 bits, so 256 would read as 0. The indexes 0 to 4 that create
	 * accepts fit without change.
	 */
	val id: Byte = id.toByte()

	fun create(context: Context, params: WorkerParameters): ListenableWorker {
		// Example: index 3 builds a SyncWorker. Any index outside 0 to 4, such as 5, ends in an
		// AssertionError carrying that index.
		return when (this.id.toInt()) {
    0 -> CleanUpWorker(context, params)
    1 -> DownloadStatsWorker(context, params)
    2 -> RBLogWorker(context, params)
    3 -> SyncWorker(context, params)
    4 -> UnarchiveWorker(context, params)
    else -> throw AssertionError(this.id.toInt())
}
	}
}
