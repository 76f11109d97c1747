/*
 * Builds the app-wide object graph lazily. Each field is a caching provider that wraps a
 * SingletonCImplSwitchingProvider selected by an integer id. The switching provider reads other
 * fields of this same instance to get its own inputs, so every field must be assigned before the
 * first get() call. After the first call, each provider hands back the same cached object. The two
 * repository methods are the exception: they build a new repository on every call from the cached
 * DAOs, settings, encryption storage and downloader.
 */
package com.valdavio.droidify

import com.valdavio.droidify.data.AppRepository
import com.valdavio.droidify.data.RepoRepository
import com.valdavio.droidify.data.encryption.EncryptionStorage
import com.valdavio.droidify.data.local.dao.AppDao_Impl
import com.valdavio.droidify.data.local.dao.AuthDao_Impl
import com.valdavio.droidify.data.local.dao.IndexDao_Impl
import com.valdavio.droidify.data.local.dao.RepoDao_Impl
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.network.Downloader

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

import kotlinx.coroutines.Dispatchers

class SingletonCImpl(applicationContextModule: ApplicationContextModule) : SingletonC() {
	/**
	 * Passed to every switching provider so that its get() can reach the sibling provider fields.
	 * It is declared before the init block, so it is already set when the providers are built
	 * there.
	 */
	val singletonCImpl: SingletonCImpl = this

	val applicationContextModule: ApplicationContextModule

	/**
	 * Proto-based DataStore of Settings (id 2). In these files it is read only by the preference
	 * store's migration (id 1).
	 */
	val provideProtoDatastoreProvider: Provider<Any?>

	/**
	 * Preference DataStore (id 1), shared by the settings repository and the encryption storage.
	 * DataStore allows one active instance per file, and caching here keeps it to one.
	 */
	val providePreferenceDatastoreProvider: Provider<Any?>

	/**
	 * Long-lived scope (id 4) shared by the settings and repository exporters.
	 */
	val providesCoroutineScopeProvider: Provider<Any?>

	val provideSettingsExporterProvider: Provider<Any?>

	val provideSettingsRepositoryProvider: Provider<Any?>

	val providesInstallerProvider: Provider<Any?>

	val provideHttpClientProvider: Provider<Any?>

	val provideDownloaderProvider: Provider<Any?>

	/**
	 * The five worker factory fields use SingleCheck, not DoubleCheck.
	 */
	val cleanUpWorker_AssistedFactoryProvider: Provider<Any?>

	val providePrivacyRepositoryProvider: Provider<Any?>

	val downloadStatsWorker_AssistedFactoryProvider: Provider<Any?>

	val rBLogWorker_AssistedFactoryProvider: Provider<Any?>

	/**
	 * Room database (id 14). Each DAO provider (ids 13, 15, 16, 17) calls into this one cached
	 * instance.
	 */
	val provideDatabaseProvider: Provider<Any?>

	val provideRepoDaoProvider: Provider<Any?>

	val provideAppDaoProvider: Provider<Any?>

	val provideAuthDaoProvider: Provider<Any?>

	val provideIndexDaoProvider: Provider<Any?>

	val provideEncryptionStorageProvider: Provider<Any?>

	val syncWorker_AssistedFactoryProvider: Provider<Any?>

	val unarchiveWorker_AssistedFactoryProvider: Provider<Any?>

	val customButtonRepositoryProvider: Provider<Any?>

	val repositoryExporterProvider: Provider<Any?>

	/**
	 * Returns a new AppRepository on every call, but its DAOs and settings repository are the
	 * shared cached objects. The casts throw ClassCastException if the database returns a
	 * different DAO type.
	 */
	fun appRepository(): AppRepository {
   return AppRepository(this.provideAppDaoProvider.get() as AppDao_Impl, this.provideRepoDaoProvider.get() as RepoDao_Impl,
    this.provideSettingsRepositoryProvider.get() as SettingsRepository)
}

	/**
	 * The first call to any DAO provider triggers the database build. The first call to the
	 * downloader triggers the HTTP client build, which blocks on reading settings.
	 */
	fun repoRepository(): RepoRepository {
   val repoDao = this.provideRepoDaoProvider.get() as RepoDao_Impl
   val appDao = this.provideAppDaoProvider.get() as AppDao_Impl
   val authDao = this.provideAuthDaoProvider.get() as AuthDao_Impl
   val indexDao = this.provideIndexDaoProvider.get() as IndexDao_Impl
   val settingsRepository = this.provideSettingsRepositoryProvider.get() as SettingsRepository
   val encryptionStorage = this.provideEncryptionStorageProvider.get() as EncryptionStorage
   val downloader = this.provideDownloaderProvider.get() as Downloader
   // The argument order here differs from the order the values were fetched in above. The
   // constructor's parameter order is what counts.
   return RepoRepository(encryptionStorage, downloader,
    ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), Dispatchers.IO, repoDao,
    authDao, indexDao, settingsRepository, appDao)
}

	/**
	 * Wrapping a provider does not call it. So the ids can be assigned in any order here, as long
	 * as every field is set before the first external get().
	 */
	init {
 this.applicationContextModule = applicationContextModule	    
 // DoubleCheck caches the first result under a lock, so concurrent first callers share one
 // instance.
 this.provideProtoDatastoreProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 2))	    
 this.providePreferenceDatastoreProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 1))	    
 this.providesCoroutineScopeProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 4))	    
 this.provideSettingsExporterProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 3))	    
 this.provideSettingsRepositoryProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 0))	    
 this.providesInstallerProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 5))	    
 this.provideHttpClientProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 7))	    
 this.provideDownloaderProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 6))	    
 // SingleCheck caches without a lock. Concurrent first calls may each build a factory, and only
 // one of them is kept.
 this.cleanUpWorker_AssistedFactoryProvider = SingleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 8))	    
 this.providePrivacyRepositoryProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 10))	    
 this.downloadStatsWorker_AssistedFactoryProvider = SingleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 9))	    
 this.rBLogWorker_AssistedFactoryProvider = SingleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 11))	    
 this.provideDatabaseProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 14))	    
 this.provideRepoDaoProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 13))	    
 this.provideAppDaoProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 15))	    
 this.provideAuthDaoProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 16))	    
 this.provideIndexDaoProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 17))	    
 this.provideEncryptionStorageProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 18))	    
 this.syncWorker_AssistedFactoryProvider = SingleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 12))	    
 this.unarchiveWorker_AssistedFactoryProvider = SingleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 19))	    
 this.customButtonRepositoryProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 20))	    
 this.repositoryExporterProvider = DoubleCheck.provider(SingletonCImplSwitchingProvider(this.singletonCImpl, 21))	    
	}
}
