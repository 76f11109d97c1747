/*
 * Declares the database with four DAO getters. DroidifyDatabase_Impl answers each getter with one
 * instance, made on the first call and reused after that.
 */
package com.valdavio.droidify.data.local

import androidx.room.RoomDatabase
import com.valdavio.droidify.data.local.dao.AppDao_Impl
import com.valdavio.droidify.data.local.dao.AuthDao_Impl
import com.valdavio.droidify.data.local.dao.IndexDao_Impl
import com.valdavio.droidify.data.local.dao.RepoDao_Impl

/** The app's Room database; Room's builder loads [DroidifyDatabase_Impl] for it. */
abstract class DroidifyDatabase : RoomDatabase() {
	abstract fun repoDao(): RepoDao_Impl

	abstract fun appDao(): AppDao_Impl

	abstract fun authDao(): AuthDao_Impl

	abstract fun indexDao(): IndexDao_Impl
}
