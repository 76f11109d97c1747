/*
 * A coroutine worker that succeeds at once, plus createForegroundInfo. createForegroundInfo
 * registers a low-importance sync channel, builds an ongoing notification titled with the
 * repository name and a progress bar out of 100, and pairs it with a fixed notification id.
 */
package com.valdavio.droidify.work

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.valdavio.droidify.R

class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
	override suspend fun doWork(): Result = Result.success()

	/**
	 * A notification of the sync of repository [name]; a [progress] of -1 makes it indeterminate.
	 */
	fun createForegroundInfo(name: String, progress: Int): ForegroundInfo {
		// The channel has to exist before a notification uses it; creating it again on every call
		// is allowed by the platform.
		val context = applicationContext
		(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
			NotificationChannel(CHANNEL_ID, context.getString(R.string.syncing), NotificationManager.IMPORTANCE_LOW))
		val notification = Notification.Builder(context, CHANNEL_ID)
			.setSmallIcon(android.R.drawable.stat_notify_sync)
			.setContentTitle(context.getString(R.string.syncing_FORMAT, name))
			.setProgress(100, progress, progress == -1)
			.setOngoing(true)
			.build()
		// The id is fixed, so each new ForegroundInfo replaces the earlier sync notification
		// instead of adding another.
		return ForegroundInfo(NOTIFICATION_ID, notification)
	}

	private companion object {
		const val CHANNEL_ID = "sync"
		const val NOTIFICATION_ID = 1
	}
}
