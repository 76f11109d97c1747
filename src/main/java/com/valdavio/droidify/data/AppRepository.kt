package com.valdavio.droidify.data

import com.valdavio.droidify.data.local.dao.AppDao_Impl
import com.valdavio.droidify.data.local.dao.RepoDao_Impl
import com.valdavio.droidify.datastore.SettingsRepository

/** Apps of the synced repositories, over the shared DAOs and settings. */
class AppRepository(
	val appDao: AppDao_Impl,
	val repoDao: RepoDao_Impl,
	val settingsRepository: SettingsRepository,
)
