/*
 * Creates one dependency per numeric id. Caching happens only in the wrappers inside
 * SingletonCImpl; every get() here builds a new object. Inputs are pulled through SingletonCImpl's
 * cached providers, so dependencies resolve as a lazy chain. For example, a Downloader (6) needs
 * the OkHttpClient (7), which needs SettingsRepository (0), which needs the preference store (1),
 * which migrates from the proto store (2). An id with no branch throws AssertionError.
 */
package com.valdavio.droidify

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.room.RoomDatabase

import com.valdavio.droidify.data.PrivacyRepository
import com.valdavio.droidify.data.encryption.EncryptionStorage
import com.valdavio.droidify.data.local.DroidifyDatabase
import com.valdavio.droidify.database.RepositoryExporter
import com.valdavio.droidify.datastore.CustomButtonRepository
import com.valdavio.droidify.datastore.PreferenceSettingsRepository
import com.valdavio.droidify.datastore.Settings
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.datastore.SettingsSerializer
import com.valdavio.droidify.datastore.exporter.SettingsExporter
import com.valdavio.droidify.datastore.migration.ProtoToPreferenceMigration
import com.valdavio.droidify.datastore.model.ProxyPreference
import com.valdavio.droidify.datastore.model.ProxyType
import com.valdavio.droidify.installer.InstallManager
import com.valdavio.droidify.network.OkHttpDownloader
import com.valdavio.droidify.utility.common.Exporter
import com.valdavio.droidify.utility.common.log

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient

class SingletonCImplSwitchingProvider(val singletonCImpl: SingletonCImpl, id: Int) : Provider<Any?> {
	/**
	 * The id is stored as a Byte. Values above 127 wrap around: 200 becomes -56 and would reach
	 * the AssertionError branch. The ids used, 0 to 21, fit.
	 */
	val id: Byte = id.toByte()

	override fun get(): Any? {
		return when (this.id.toInt()) {
    0 -> PreferenceSettingsRepository(singletonCImpl.providePreferenceDatastoreProvider.get() as DataStore<Preferences>,
        singletonCImpl.provideSettingsExporterProvider.get() as Exporter)
    1 -> {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        val settingsStore = singletonCImpl.provideProtoDatastoreProvider.get() as DataStore<Settings>
        // Stored in the "preferences" file. On first access, the migration copies data from the
        // proto store. SupervisorJob stops one failed child from cancelling the store's IO scope.
        PreferenceDataStoreFactory.create(
            migrations = listOf(ProtoToPreferenceMigration(settingsStore)),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        ) { context.preferencesDataStoreFile("preferences") }
    }
    2 -> {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        // Proto store in the "settings" file, encoded and decoded by SettingsSerializer.
        DataStoreFactory.create(
            serializer = SettingsSerializer,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        ) { context.dataStoreFile("settings") }
    }
    // ignoreUnknownKeys lets import parse JSON that has fields this Settings model lacks, instead
    // of throwing.
    3 -> SettingsExporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
        singletonCImpl.providesCoroutineScopeProvider.get() as CoroutineScope, Dispatchers.IO,
        Json { ignoreUnknownKeys = true })
    // App-wide scope on Default. SupervisorJob keeps one failed launch from cancelling the rest.
    4 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
    5 -> InstallManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
        singletonCImpl.provideSettingsRepositoryProvider.get() as SettingsRepository)
    6 -> OkHttpDownloader(singletonCImpl.provideHttpClientProvider.get() as
        OkHttpClient, Dispatchers.IO)
    7 -> {
        val settingsRepository = singletonCImpl.provideSettingsRepositoryProvider.get() as SettingsRepository
        // runBlocking blocks whichever thread calls get() until the settings are first read. On a
        // cold start, that read includes the DataStore migration.
        val proxyPreference: ProxyPreference = runBlocking { settingsRepository.getInitial().proxy }
        val builder = OkHttpClient.Builder()
        val socketAddress: InetSocketAddress? = when (proxyPreference.type) {
            ProxyType.DIRECT -> null
            // createUnresolved skips DNS lookup here. It throws IllegalArgumentException for a
            // port outside 0 to 65535, for example 70000. That error is logged and the address
            // becomes null.
            ProxyType.HTTP, ProxyType.SOCKS -> try {
                InetSocketAddress.createUnresolved(proxyPreference.host, proxyPreference.port)
            } catch (e: IllegalArgumentException) {
                proxyPreference.log(e)
                null
            }
        }
        val proxyType = when (proxyPreference.type) {
            ProxyType.DIRECT -> Proxy.Type.DIRECT
            ProxyType.HTTP -> Proxy.Type.HTTP
            ProxyType.SOCKS -> Proxy.Type.SOCKS
        }
        // DIRECT always produces a null address and so gets NO_PROXY. Proxy(DIRECT, address) would
        // throw IllegalArgumentException. A failed HTTP or SOCKS address also falls back to
        // NO_PROXY.
        val proxy = if (socketAddress != null) Proxy(proxyType, socketAddress) else Proxy.NO_PROXY
        builder.proxy(proxy)
        // Connect timeout is 30 s. Read and write timeouts are 15 s each.
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS)
        builder.addInterceptor { chain -> chain.proceed(chain.request()) }
        builder.build()
    }
    // Ids 8, 9, 11, 12 and 19 map to ids 0..4 of WorkerAssistedFactory.
    8 -> WorkerAssistedFactory(this, 0)
    9 -> WorkerAssistedFactory(this, 1)
    10 -> PrivacyRepository(singletonCImpl.provideSettingsRepositoryProvider.get() as
        SettingsRepository)
    11 -> WorkerAssistedFactory(this, 2)
    12 -> WorkerAssistedFactory(this, 3)
    // Every DAO id shares the single cached database from id 14.
    13 -> (singletonCImpl.provideDatabaseProvider.get() as DroidifyDatabase).repoDao()
    // The database file is "droidify_room". If the schema version changes and no migration is
    // defined, all tables are dropped and rebuilt, so stored data is lost.
    14 -> Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
        DroidifyDatabase::class.java, "droidify_room")
        .fallbackToDestructiveMigration(dropAllTables = true)
        .addCallback(object : RoomDatabase.Callback() {})
        .build()
    15 -> (singletonCImpl.provideDatabaseProvider.get() as DroidifyDatabase).appDao()
    16 -> (singletonCImpl.provideDatabaseProvider.get() as DroidifyDatabase).authDao()
    17 -> (singletonCImpl.provideDatabaseProvider.get() as DroidifyDatabase).indexDao()
    // Shares the preference DataStore (id 1) with the settings repository, because a second
    // instance on the same file is not allowed.
    18 -> EncryptionStorage(singletonCImpl.providePreferenceDatastoreProvider.get()
        as DataStore<Preferences>, Dispatchers.IO)
    19 -> WorkerAssistedFactory(this, 4)
    // The custom button and repository exporter providers get only the application context from
    // the graph; the exporter also gets the shared scope from id 4.
    20 -> CustomButtonRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
    21 -> RepositoryExporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
        singletonCImpl.providesCoroutineScopeProvider.get() as CoroutineScope, Dispatchers.IO)
    else -> throw AssertionError(this.id.toInt())
}
	}
}
