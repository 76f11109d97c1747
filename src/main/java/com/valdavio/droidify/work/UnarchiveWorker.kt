/*
 * A CoroutineWorker that always finishes successfully at once, since doWork only returns success.
 */
package com.valdavio.droidify.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class UnarchiveWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
	override suspend fun doWork(): Result = Result.success()
}
