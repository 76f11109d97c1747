/*
 * Creates a view model or helper per id. It combines app-wide objects from SingletonCImpl with
 * per-screen state from ViewModelCImpl, such as its SavedStateHandle. Repositories come from
 * appRepository() and repoRepository(), so each view model gets its own repository instance on top
 * of the shared DAOs and settings. Two pairs of classes share simple names across packages: ids 0
 * and 1, and ids 2 and 3.
 */
package com.valdavio.droidify

import com.valdavio.droidify.compose.appDetail.AppDetailViewModel
import com.valdavio.droidify.compose.appList.AppListViewModel
import com.valdavio.droidify.compose.repoDetail.RepoDetailViewModel
import com.valdavio.droidify.compose.repoEdit.RepoEditViewModel
import com.valdavio.droidify.compose.repoList.RepoListViewModel
import com.valdavio.droidify.compose.settings.SettingsViewModel
import com.valdavio.droidify.data.PrivacyRepository
import com.valdavio.droidify.data.StringHandler
import com.valdavio.droidify.database.RepositoryExporter
import com.valdavio.droidify.datastore.CustomButtonRepository
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.installer.InstallManager
import com.valdavio.droidify.network.Downloader
import com.valdavio.droidify.ui.favourites.FavouritesViewModel
import com.valdavio.droidify.ui.repository.RepositoryViewModel
import com.valdavio.droidify.ui.tabsFragment.TabsViewModel
import com.valdavio.droidify.utility.common.extension.asStateFlow

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider

class ViewModelCImplSwitchingProvider(val singletonCImpl: SingletonCImpl, val viewModelCImpl: ViewModelCImpl, id: Int) : Provider<Any?> {
	/**
	 * Stored as a Byte like the singleton switch. Ids 0 to 11 fit, and any other value reaches the
	 * AssertionError branch.
	 */
	val id: Byte = id.toByte()

	override fun get(): Any? {
		return when (this.id.toInt()) {
    0 -> AppDetailViewModel(this.singletonCImpl.appRepository(), this.singletonCImpl.repoRepository(),
        this.singletonCImpl.customButtonRepositoryProvider.get() as CustomButtonRepository, this.viewModelCImpl.savedStateHandle)
    // Written with its full package name because the simple name AppDetailViewModel is already
    // imported for id 0. The same applies to id 3.
    1 -> com.valdavio.droidify.ui.appDetail.AppDetailViewModel(this.singletonCImpl.providesInstallerProvider.get() as
        InstallManager, this.singletonCImpl.provideSettingsRepositoryProvider.get() as
        SettingsRepository, this.singletonCImpl.customButtonRepositoryProvider.get() as
        CustomButtonRepository, this.singletonCImpl.providePrivacyRepositoryProvider.get() as
        PrivacyRepository, this.viewModelCImpl.savedStateHandle)
    2 -> AppListViewModel(this.singletonCImpl.appRepository(),
        this.singletonCImpl.provideSettingsRepositoryProvider.get() as SettingsRepository)
    3 -> com.valdavio.droidify.ui.appList.AppListViewModel(this.singletonCImpl.provideSettingsRepositoryProvider.get() as
        SettingsRepository)
    4 -> FavouritesViewModel(this.singletonCImpl.provideSettingsRepositoryProvider.get() as
        SettingsRepository)
    5 -> RepoDetailViewModel(this.viewModelCImpl.savedStateHandle,
        this.singletonCImpl.repoRepository())
    6 -> RepoEditViewModel(this.singletonCImpl.repoRepository(),
        this.singletonCImpl.provideDownloaderProvider.get() as Downloader)
    // The constructor takes no arguments, so repos is assigned after construction. Until then the
    // view model has no repos flow. emptyList() is the starting value before the repository emits.
    7 -> {
        val repository = this.singletonCImpl.repoRepository()
        val model = RepoListViewModel()
        with(model) { repos = repository.repos.asStateFlow(emptyList()) }
        model
    }
    8 -> RepositoryViewModel(this.viewModelCImpl.savedStateHandle)
    // StringHandler comes from ViewModelCImpl's own provider, so it is scoped to the view model,
    // not the app.
    9 -> SettingsViewModel(this.singletonCImpl.provideSettingsRepositoryProvider.get() as
        SettingsRepository, this.singletonCImpl.providePrivacyRepositoryProvider.get() as
        PrivacyRepository, this.singletonCImpl.repositoryExporterProvider.get() as
        RepositoryExporter, this.singletonCImpl.customButtonRepositoryProvider.get() as
        CustomButtonRepository, this.viewModelCImpl.provideStringHandlerProvider.get() as
        StringHandler)
    // Built from the application context, not an activity context.
    10 -> StringHandler(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule))
    11 -> TabsViewModel(this.singletonCImpl.provideSettingsRepositoryProvider.get() as
        SettingsRepository, this.viewModelCImpl.savedStateHandle)
    else -> throw AssertionError(this.id.toInt())
}
	}
}
