package com.valdavio.droidify

import android.app.Application

import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * The start, named in AndroidManifest.xml. Builds the app-scoped component once and holds it.
 */
class MainApplication : Application() {
	lateinit var singletonCImpl: SingletonCImpl

	override fun onCreate() {
		super.onCreate()
		singletonCImpl = SingletonCImpl(ApplicationContextModule(this))
	}
}
