/*
 * Holds a mutable CurrentTask that wraps a Task with a repository id, or null; onBind returns
 * null.
 */
package com.valdavio.droidify.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SyncService : Service() {
	class Task(val repositoryId: Long)

	class CurrentTask(val task: Task?)

	var currentTask: CurrentTask? = null

	override fun onBind(intent: Intent?): IBinder? = null
}
