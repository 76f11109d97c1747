/*
 * Brings together encryption storage, the downloader, the four DAOs and settings for repositories.
 * Its one derived value, repos, is taken from the repository DAO when this object is built.
 */
package com.valdavio.droidify.data

import android.content.Context
import com.valdavio.droidify.data.encryption.EncryptionStorage
import com.valdavio.droidify.data.local.dao.AppDao_Impl
import com.valdavio.droidify.data.local.dao.AuthDao_Impl
import com.valdavio.droidify.data.local.dao.IndexDao_Impl
import com.valdavio.droidify.data.local.dao.RepoDao_Impl
import com.valdavio.droidify.data.model.Repo
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.network.Downloader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** Repositories, their index data and sync; [repos] follows the repository table. */
class RepoRepository(
	val encryptionStorage: EncryptionStorage,
	val downloader: Downloader,
	val context: Context,
	val dispatcher: CoroutineDispatcher,
	val repoDao: RepoDao_Impl,
	val authDao: AuthDao_Impl,
	val indexDao: IndexDao_Impl,
	val settings: SettingsRepository,
	val appDao: AppDao_Impl,
) {
	/**
	 * Built once, at construction. Each collector runs SELECT * FROM repository and gets a fresh
	 * list every time that table changes, or an empty list when it has no rows.
	 */
	val repos: Flow<List<Repo>> = repoDao.getRepoStream()
}
