/*
 * Builds view models through ViewModelCImpl over the application's singletonCImpl and one
 * SavedStateHandle. The tests check which dependencies are shared singletons and which
 * repositories are new per view model while sharing a DAO. They also check that the repository
 * list follows rows inserted into the repository table, and that a chosen installer reaches the
 * settings. awaitMain pumps the main looper because these updates arrive asynchronously.
 */
package com.valdavio.droidify

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.model.WorkTagDao_ImplExternalSyntheticLambda1

import com.valdavio.droidify.compose.appDetail.AppDetailViewModel
import com.valdavio.droidify.compose.appList.AppListViewModel
import com.valdavio.droidify.compose.repoDetail.RepoDetailViewModel
import com.valdavio.droidify.compose.repoEdit.RepoEditViewModel
import com.valdavio.droidify.compose.repoList.RepoListViewModel
import com.valdavio.droidify.compose.settings.SettingsViewModel
import com.valdavio.droidify.data.local.DroidifyDatabase
import com.valdavio.droidify.data.model.Repo
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.datastore.model.InstallerType
import com.valdavio.droidify.ui.favourites.FavouritesViewModel
import com.valdavio.droidify.ui.repository.RepositoryViewModel
import com.valdavio.droidify.ui.tabsFragment.TabsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
	private val app = ApplicationProvider.getApplicationContext<MainApplication>()
	private val component = app.singletonCImpl
	/**
	 * One SavedStateHandle serves every view model built here, and the tests check that each gets
	 * this very handle.
	 */
	private val viewModels = ViewModelCImpl(component, SavedStateHandle())

	@Test
	fun buildsEachViewModelWithItsDependencies() {
		val settings = component.provideSettingsRepositoryProvider.get()
		val detail = viewModels.appDetailViewModelProvider.get() as AppDetailViewModel
		val list = viewModels.appListViewModelProvider.get() as AppListViewModel
		// Each view model gets its own appRepository, yet both wrap the same appDao.
		assertNotSame(detail.appRepository, list.appRepository)
		assertSame(detail.appRepository.appDao, list.appRepository.appDao)
		assertSame(settings, list.settingsRepository)
		assertSame(viewModels.savedStateHandle, detail.savedStateHandle)
		val repoDetail = viewModels.repoDetailViewModelProvider.get() as RepoDetailViewModel
		val repoEdit = viewModels.repoEditViewModelProvider.get() as RepoEditViewModel
		// The same holds for repository repositories, which share one repoDao.
		assertNotSame(repoDetail.repoRepository, repoEdit.repoRepository)
		assertSame(repoDetail.repoRepository.repoDao, repoEdit.repoRepository.repoDao)
		assertSame(component.provideDownloaderProvider.get(), repoEdit.downloader)
		// The ui.appDetail view model is a separate class from the compose one and comes from
		// appDetailViewModelProvider2.
		val uiDetail = viewModels.appDetailViewModelProvider2.get() as com.valdavio.droidify.ui.appDetail.AppDetailViewModel
		assertSame(component.providesInstallerProvider.get(), uiDetail.installManager)
		assertSame(component.providePrivacyRepositoryProvider.get(), uiDetail.privacyRepository)
		assertSame(settings, (viewModels.appListViewModelProvider2.get() as com.valdavio.droidify.ui.appList.AppListViewModel).settingsRepository)
		assertSame(settings, (viewModels.favouritesViewModelProvider.get() as FavouritesViewModel).settingsRepository)
		assertSame(viewModels.savedStateHandle, (viewModels.repositoryViewModelProvider.get() as RepositoryViewModel).savedStateHandle)
		assertSame(settings, (viewModels.tabsViewModelProvider.get() as TabsViewModel).settingsRepository)
		assertTrue(viewModels.repoListViewModelProvider.get() is RepoListViewModel)
		val settingsModel = viewModels.settingsViewModelProvider.get() as SettingsViewModel
		// The string handler comes from ViewModelCImpl, while the exporter and the custom button
		// repository are singletons from the component.
		assertSame(viewModels.provideStringHandlerProvider.get(), settingsModel.stringHandler)
		assertSame(component.repositoryExporterProvider.get(), settingsModel.repositoryExporter)
		assertSame(component.customButtonRepositoryProvider.get(), settingsModel.customButtonRepository)
	}

	@Test
	fun repositoryListFollowsTheRepositoryTable() {
		val model = viewModels.repoListViewModelProvider.get() as RepoListViewModel
		// The list starts empty because the table has no rows yet.
		assertEquals(emptyList<Repo>(), model.repos.value)
		val database = component.provideDatabaseProvider.get() as DroidifyDatabase
		// The row is written with raw SQL on Dispatchers.IO, not through a DAO, so the view model
		// must pick up the change from the table itself.
		runBlocking(Dispatchers.IO) {
			performBlocking(database, false, true) { connection ->
				connection.prepare("INSERT INTO repository (id, name) VALUES (?, ?)").use {
					it.bindLong(1, 3)
					it.bindText(2, "Main")
					it.step()
				}
			}
		}
		// The new list arrives asynchronously, so the main looper is pumped until it is non-empty;
		// it must then hold exactly Repo(3, "Main").
		awaitMain { model.repos.value.isNotEmpty() }
		assertEquals(listOf(Repo(3, "Main")), model.repos.value)
	}

	@Test
	fun storesTheChosenInstaller() {
		val model = viewModels.settingsViewModelProvider.get() as SettingsViewModel
		val settings = component.provideSettingsRepositoryProvider.get() as SettingsRepository
		// The call with id 10 hands ROOT to the settings view model.
		WorkTagDao_ImplExternalSyntheticLambda1(model, app, 10).invoke(InstallerType.ROOT)
		// The store is written asynchronously, so settings are reread until installerType is ROOT.
		awaitMain { runBlocking { settings.getInitial() }.installerType == InstallerType.ROOT }
	}

	/** Runs the main looper until [done] holds, for at most five seconds. */
	private fun awaitMain(done: () -> Boolean) {
		// 250 rounds with a 20 ms sleep give the five seconds. done is checked right after each
		// idle, so a condition that already holds returns without sleeping.
		repeat(250) {
			shadowOf(Looper.getMainLooper()).idle()
			if (done()) return
			Thread.sleep(20)
		}
		// Reached only when done never held.
		throw AssertionError("timed out")
	}
}
