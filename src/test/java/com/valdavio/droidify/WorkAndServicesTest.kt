/*
 * Checks that the app's singleton component builds each worker, and that the sync and download
 * callbacks have the expected effects, under Robolectric. Every test shares one WorkerParameters
 * value. Its ForegroundUpdater records each (id, ForegroundInfo) pair into received and completes
 * at once. Its ProgressUpdater returns a future that is never resolved. The callbacks under test
 * are WorkTagDao_ImplExternalSyntheticLambda1 objects, each built from a value, a target and an
 * integer and then called through invoke. The services come from Robolectric's service controller,
 * so their state can be read back directly.
 */
package com.valdavio.droidify

import android.app.Notification
import android.content.Context
import androidx.concurrent.futures.ResolvableFuture
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkTagDao_ImplExternalSyntheticLambda1
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

import com.valdavio.droidify.data.model.Repo
import com.valdavio.droidify.service.DownloadService
import com.valdavio.droidify.service.SyncService
import com.valdavio.droidify.sync.SyncState
import com.valdavio.droidify.work.CleanUpWorker
import com.valdavio.droidify.work.DownloadStatsWorker
import com.valdavio.droidify.work.RBLogWorker
import com.valdavio.droidify.work.SyncWorker
import com.valdavio.droidify.work.UnarchiveWorker

import java.util.UUID
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkAndServicesTest {
	private val app = ApplicationProvider.getApplicationContext<MainApplication>()
	/**
	 * Every provider and factory the tests use is read from this one component of the test
	 * application.
	 */
	private val component = app.singletonCImpl
	/**
	 * Only the ForegroundUpdater below adds to this list, in call order, so a test reads it after
	 * the calls that should have changed the foreground.
	 */
	private val received = mutableListOf<Pair<UUID, ForegroundInfo>>()
	/**
	 * The parameters hold a random id, empty input data, no tags, run attempt 0 and generation 0,
	 * and the same single-thread executor backs both the background executor and the task
	 * executor.
	 */
	private val params = Executors.newSingleThreadExecutor().let { executor ->
		WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
			Dispatchers.Default, WorkManagerTaskExecutor(executor),
			object : WorkerFactory() {
				// This factory returns null for every class name, so workers here must come from
				// the assisted factories and not from this one.
				override fun createWorker(context: Context, name: String, params: WorkerParameters) = null
			},
			ProgressUpdater { _, _, _ -> ResolvableFuture.create() },
			ForegroundUpdater { _, id, info ->
				received += id to info
				// The future is completed with null at once, so a worker's foreground call can
				// finish without waiting.
				ResolvableFuture.create<Void>().apply { set(null) }
			})
	}

	@Test
	fun workerFactoriesCreateTheirWorkers() {
		// Maps each of the five assisted-factory providers to the worker class it must produce.
		val factories = mapOf(component.cleanUpWorker_AssistedFactoryProvider to CleanUpWorker::class,
			component.downloadStatsWorker_AssistedFactoryProvider to DownloadStatsWorker::class,
			component.rBLogWorker_AssistedFactoryProvider to RBLogWorker::class,
			component.syncWorker_AssistedFactoryProvider to SyncWorker::class,
			component.unarchiveWorker_AssistedFactoryProvider to UnarchiveWorker::class)
		for ((provider, type) in factories) {
			// The provider yields an untyped object, which is cast to WorkerAssistedFactory; a
			// provider bound to anything else fails with ClassCastException.
			val worker = (provider.get() as WorkerAssistedFactory).create(app, params)
			assertEquals(type, worker::class)
			// The worker must take its id from params, so a factory that ignores the passed
			// parameters fails here.
			assertEquals(params.id, worker.id)
		}
	}

	/**
	 * Two sync states, a 40 percent index download followed by success, must each become a
	 * foreground update for the same work id: first a determinate bar at 40 titled with the repo
	 * name, then an indeterminate bar.
	 */
	@Test
	fun syncProgressBecomesTheWorkersForeground() {
		val worker = (component.syncWorker_AssistedFactoryProvider.get() as WorkerAssistedFactory)
			.create(app, params) as SyncWorker
		// Built from the worker, repository 1 "Main repo" and 16; as the assertions show, each
		// invoke with a SyncState ends in one ForegroundUpdater call.
		val progress = WorkTagDao_ImplExternalSyntheticLambda1(worker, Repo(1, "Main repo"), 16)
		progress.invoke(SyncState.IndexDownload.Progress(40))
		progress.invoke(SyncState.IndexDownload.Success)
		assertEquals(listOf(params.id, params.id), received.map { it.first })
		// The assertion before this one already requires exactly two updates, so the first is
		// destructured as the determinate one and the second as the indeterminate one.
		val (determinate, indeterminate) = received.map { it.second.notification.extras }
		assertTrue(determinate.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Main repo"))
		assertEquals(40, determinate.getInt(Notification.EXTRA_PROGRESS))
		assertFalse(determinate.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))
		assertTrue(indeterminate.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))
	}

	/**
	 * When built with package "a", the callback returns false for another package's task and
	 * leaves downloadState null, and returns true with State.Cancel("a") for its own package. When
	 * built with null, it matches any task, here "b".
	 */
	@Test
	fun cancelsTheDownloadsOfTheTargetPackage() {
		val service = Robolectric.buildService(DownloadService::class.java).create().get()
		val cancelA = WorkTagDao_ImplExternalSyntheticLambda1("a", service, 14)
		assertFalse(cancelA.invoke(DownloadService.Task("b")) as Boolean)
		assertNull(service.downloadState.value)
		assertTrue(cancelA.invoke(DownloadService.Task("a")) as Boolean)
		assertEquals("a", (service.downloadState.value as DownloadService.State.Cancel).packageName)
		assertTrue(WorkTagDao_ImplExternalSyntheticLambda1(null, service, 14).invoke(DownloadService.Task("b")) as Boolean)
		assertEquals("b", (service.downloadState.value as DownloadService.State.Cancel).packageName)
	}

	/**
	 * The filter accepts repository ids that are not in its set {1} and are not the id of the
	 * service's current task. With no current task, or with a CurrentTask holding null, ids 2 and
	 * 3 pass. Once task 2 is current, only id 3 passes.
	 */
	@Test
	fun syncFilterSkipsQueuedAndCurrentRepositories() {
		val service = Robolectric.buildService(SyncService::class.java).create().get()
		val filter = WorkTagDao_ImplExternalSyntheticLambda1(setOf(1L), service, 15)
		assertEquals(listOf(false, true, true), listOf(1L, 2L, 3L).map { filter.invoke(it) })
		service.currentTask = SyncService.CurrentTask(null)
		assertTrue(filter.invoke(2L) as Boolean)
		service.currentTask = SyncService.CurrentTask(SyncService.Task(2))
		assertEquals(listOf(false, false, true), listOf(1L, 2L, 3L).map { filter.invoke(it) })
	}
}
