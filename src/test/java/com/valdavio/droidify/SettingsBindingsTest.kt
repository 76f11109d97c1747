/*
 * Checks the settings-related bindings of MainApplication's singletonCImpl under Robolectric. It
 * covers migration of a JSON settings file into the preferences-backed repository, the OkHttp
 * client built from proxy settings, and which providers hand back shared instances. clientWith
 * stores a proxy in the preferences store and then builds a client through
 * SingletonCImplSwitchingProvider, so each proxy case is read by a newly built client.
 */
package com.valdavio.droidify

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider

import com.valdavio.droidify.data.PrivacyRepository
import com.valdavio.droidify.data.encryption.EncryptionStorage
import com.valdavio.droidify.database.RepositoryExporter
import com.valdavio.droidify.datastore.PreferenceSettingsRepository
import com.valdavio.droidify.datastore.PreferenceSettingsRepository.Companion.setSettings
import com.valdavio.droidify.datastore.Settings
import com.valdavio.droidify.datastore.SettingsSerializer
import com.valdavio.droidify.datastore.exporter.SettingsExporter
import com.valdavio.droidify.datastore.model.InstallerType
import com.valdavio.droidify.datastore.model.ProxyPreference
import com.valdavio.droidify.datastore.model.ProxyType
import com.valdavio.droidify.installer.InstallManager
import com.valdavio.droidify.network.OkHttpDownloader

import java.net.InetSocketAddress
import java.net.Proxy

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SettingsBindingsTest {
	/**
	 * Robolectric creates the application from the manifest for each test, so every test sees a
	 * fresh component.
	 */
	private val app = ApplicationProvider.getApplicationContext<MainApplication>()
	private val component = app.singletonCImpl

	@Test
	fun migratesTheOldSettingsFileIntoTheSettingsRepository() {
		// The old file is written, with its folder created, before the repository is fetched and
		// read, so getInitial finds it.
		app.dataStoreFile("settings").apply { parentFile!!.mkdirs() }.writeText(
			"""{"proxy":{"type":"SOCKS","host":"proxy.test","port":1080},"installerType":"ROOT"}""")
		val repository = component.provideSettingsRepositoryProvider.get() as PreferenceSettingsRepository
		val settings = runBlocking { repository.getInitial() }
		// The SOCKS type, host, port 1080 and ROOT installer from the file all come through
		// unchanged.
		assertEquals(Settings(ProxyPreference(ProxyType.SOCKS, "proxy.test", 1080), InstallerType.ROOT), settings)
		val exporter = repository.exporter as SettingsExporter
		// The repository's exporter is the singleton SettingsExporter, and it runs in the shared
		// coroutine scope.
		assertSame(component.provideSettingsExporterProvider.get(), exporter)
		assertSame(component.providesCoroutineScopeProvider.get(), exporter.scope)
		// Malformed JSON surfaces as CorruptionException, the exception DataStore expects a
		// serializer to throw for unreadable data.
		assertThrows(CorruptionException::class.java) {
			runBlocking { SettingsSerializer.readFrom("{not json".byteInputStream()) }
		}
	}

	@Test
	fun buildsTheHttpClientFromTheProxySettings() {
		val client = component.provideHttpClientProvider.get() as OkHttpClient
		// With default settings the client uses no proxy.
		assertEquals(Proxy.NO_PROXY, client.proxy)
		// The timeouts are 30 s to connect and 15 s each to read and write.
		assertEquals(listOf(30000, 15000, 15000), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.writeTimeoutMillis))
		// The downloader reuses this exact client.
		assertSame(client, (component.provideDownloaderProvider.get() as OkHttpDownloader).client)
		for (type in listOf(ProxyType.HTTP, ProxyType.SOCKS)) {
			val proxy = clientWith(ProxyPreference(type, "proxy.test", 8118)).proxy!!
			assertEquals(type.name, proxy.type().name)
			val address = proxy.address() as InetSocketAddress
			// An unresolved address means the test host name is never looked up while the proxy is
			// built.
			assertTrue(address.isUnresolved)
			assertEquals("proxy.test" to 8118, address.hostString to address.port)
		}
		// Port 70000 is above 65535, the largest TCP port, so the client falls back to NO_PROXY
		// and a log line under the ProxyPreference tag names the port.
		assertEquals(Proxy.NO_PROXY, clientWith(ProxyPreference(ProxyType.HTTP, "proxy.test", 70000)).proxy)
		assertTrue(ShadowLog.getLogsForTag("ProxyPreference").any { "70000" in it.msg })
	}

	@Test
	fun sharesTheOtherBindings() {
		val settings = component.provideSettingsRepositoryProvider.get() as PreferenceSettingsRepository
		val installer = component.providesInstallerProvider.get() as InstallManager
		val privacy = component.providePrivacyRepositoryProvider.get() as PrivacyRepository
		val encryption = component.provideEncryptionStorageProvider.get() as EncryptionStorage
		val exporter = component.repositoryExporterProvider.get() as RepositoryExporter
		// The installer and the privacy repository hold the same settings repository, and the
		// encryption storage holds its DataStore.
		assertSame(settings, installer.settingsRepository)
		assertSame(settings, privacy.settingsRepository)
		assertSame(settings.dataStore, encryption.dataStore)
		assertSame(component.providesCoroutineScopeProvider.get(), exporter.scope)
		// Repeated get calls return the instance from the first call for each of these providers.
		assertSame(installer, component.providesInstallerProvider.get())
		assertSame(privacy, component.providePrivacyRepositoryProvider.get())
		assertSame(encryption, component.provideEncryptionStorageProvider.get())
		assertSame(exporter, component.repositoryExporterProvider.get())
		assertSame(component.customButtonRepositoryProvider.get(), component.customButtonRepositoryProvider.get())
	}

	/** A client built by provider 7 anew, after [proxy] is stored in the preferences store. */
	@Suppress("UNCHECKED_CAST")
	private fun clientWith(proxy: ProxyPreference): OkHttpClient {
		val store = component.providePreferenceDatastoreProvider.get() as DataStore<Preferences>
		// Settings(proxy) keeps every other setting at its default; edit suspends until the write
		// is stored, so the client built next reads it.
		runBlocking { store.edit { it.setSettings(Settings(proxy)) } }
		// The provider is constructed right after the edit, so the client it returns is built from
		// the stored proxy.
		return SingletonCImplSwitchingProvider(component, 7).get() as OkHttpClient
	}
}
