/*
 * Starts MainApplication under Robolectric and checks its singletonCImpl. Settings read back as
 * Settings() defaults, the app DAO provider returns the database's own DAO, and the app table
 * starts with no rows.
 */
package com.valdavio.droidify

import androidx.test.core.app.ApplicationProvider

import com.valdavio.droidify.data.local.DroidifyDatabase
import com.valdavio.droidify.datastore.Settings
import com.valdavio.droidify.datastore.SettingsRepository

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
	@Test
	fun bootsFromTheManifestWithItsComponent() {
		val component = ApplicationProvider.getApplicationContext<MainApplication>().singletonCImpl
		val settings = component.provideSettingsRepositoryProvider.get() as SettingsRepository
		assertEquals(Settings(), runBlocking { settings.getInitial() })
		val database = component.provideDatabaseProvider.get() as DroidifyDatabase
		assertSame(database.appDao(), component.provideAppDaoProvider.get())
		database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM app").use {
			// A cursor starts before the first row, so moveToFirst must come before getInt; use
			// closes the cursor afterwards.
			it.moveToFirst()
			assertEquals(0, it.getInt(0))
		}
	}
}
