/*
 * Exercises the Room database behind the app's singleton component. It checks that the providers
 * hand out one shared database and its DAOs, that the repository flow emits again after a table
 * write, and that AppDao's relation loaders and row readers map rows into entities. Rows are
 * written with raw SQL through sql and insert, inside a write transaction on the app's database
 * off the main thread. seed puts one app with package a.b, author 5 and a row in every related
 * table. The expected entities below mirror those rows, so changing either side means changing the
 * other.
 */
package com.valdavio.droidify.data.local

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.model.WorkTagDao_ImplExternalSyntheticLambda1
import com.valdavio.droidify.MainApplication
import com.valdavio.droidify.data.local.dao.AppDao
import com.valdavio.droidify.data.local.model.AppEntity
import com.valdavio.droidify.data.local.model.AppEntityRelations
import com.valdavio.droidify.data.local.model.AuthorEntity
import com.valdavio.droidify.data.local.model.CategoryEntity
import com.valdavio.droidify.data.local.model.DonateEntity
import com.valdavio.droidify.data.local.model.GraphicEntity
import com.valdavio.droidify.data.local.model.InstalledEntity
import com.valdavio.droidify.data.local.model.LinksEntity
import com.valdavio.droidify.data.local.model.LocalizedAppDescriptionEntity
import com.valdavio.droidify.data.local.model.LocalizedAppIconEntity
import com.valdavio.droidify.data.local.model.LocalizedAppNameEntity
import com.valdavio.droidify.data.local.model.LocalizedAppSummaryEntity
import com.valdavio.droidify.data.local.model.ScreenshotEntity
import com.valdavio.droidify.data.local.model.VersionEntity
import com.valdavio.droidify.data.model.Repo
import com.valdavio.droidify.sync.v2.model.ApkFileV2
import com.valdavio.droidify.sync.v2.model.FileV2
import com.valdavio.droidify.sync.v2.model.PermissionV2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
	private val context = ApplicationProvider.getApplicationContext<MainApplication>()
	private val component = context.singletonCImpl
	/**
	 * The provider returns an untyped value, so it is cast; dao is the AppDao that the relation
	 * and row tests call.
	 */
	private val db = component.provideDatabaseProvider.get() as DroidifyDatabase
	private val dao = db.appDao()

	/** Runs [block] in a write transaction on a connection of the app's database, off the main thread. */
	private fun <R> sql(block: (SQLiteConnection) -> R): R = runBlocking(Dispatchers.IO) { performBlocking(db, false, true, block) }

	/**
	 * Values are bound by position to one placeholder each, so they must follow the table's column
	 * order. Numbers are bound as longs, and toLong drops any fraction. null is bound as SQL NULL,
	 * and anything else as its toString text, such as the JSON strings in the version row. The
	 * statement runs once with a single step.
	 */
	private fun SQLiteConnection.insert(table: String, vararg values: Any?) =
		prepare("INSERT INTO $table VALUES (${values.joinToString { "?" }})").use { st ->
			values.forEachIndexed { i, v ->
				when (v) {
					// SQLite parameter indexes start at 1, hence i + 1.
					null -> st.bindNull(i + 1)
					is Number -> st.bindLong(i + 1, v.toLong())
					else -> st.bindText(i + 1, v.toString())
				}
			}
			st.step()
		}

	private fun SQLiteConnection.seed() {
		insert("author", "e@x", "Ann", null, 5)
		insert("app", 10, 20, "GPL", null, "a.b", 5, 1, 1)
		insert("localized_app_name", 1, "en", "App")
		insert("localized_app_summary", 1, "en", "Sum")
		insert("localized_app_description", 1, "en", "Desc")
		insert("localized_app_icon", 1, "en", "icon.png", null, 3)
		insert("link", null, null, null, "src", null, 1)
		insert("category", null, "Tools", null, "en", "tools")
		insert("category_app_relation", 1, "tools")
		insert("donate", 0, "me", 1)
		insert("graphic", 1, "g.png", "en", 1)
		insert("screenshot", "s.png", 2, "en", 1)
		// The version row stores its changelog map, its lists and its permissions as JSON text,
		// and the expected VersionEntity holds them decoded.
		insert("version", 7, """{"en":"new"}""", "1.0", 100, null, 21, 34, """["f"]""", "[]", """[{"name":"p"}]""", "[]",
			1, 9, "a.apk", "ff", 42, null, null, null)
		insert("installed", "a.b", "1.0", 100, "sig")
		insert("repository", 1, "Main")
	}

	/**
	 * These entities match seed's rows field for field, but constructor order can differ from
	 * column order: author id 5 is the last value inserted and the first constructor argument.
	 */
	private val author = AuthorEntity(5, "e@x", "Ann", null)
	private val links = LinksEntity(null, null, null, "src", null, 1)
	private val installed = InstalledEntity("a.b", "1.0", 100, "sig")
	private val category = CategoryEntity(null, "Tools", null, "en", "tools")
	private val version = VersionEntity(7, mapOf("en" to "new"), "1.0", 100, null, 21, 34, ApkFileV2("a.apk", "ff", 42), null,
		listOf("f"), emptyList(), listOf(PermissionV2("p")), emptyList(), 1, 9)

	/**
	 * Runs the lookup built with the package name, dao and 12 on the given connection, and returns
	 * the list of AppEntityRelations rows for that package.
	 */
	private fun app(packageName: String, c: SQLiteConnection) = WorkTagDao_ImplExternalSyntheticLambda1(packageName, dao, 12).invoke(c)

	/**
	 * Binds arg as the only parameter of query, and reads the result into AppDao.AppMinimalRow
	 * objects through the object built with 11.
	 */
	private fun minimal(c: SQLiteConnection, query: String, arg: String) =
		WorkTagDao_ImplExternalSyntheticLambda1(query, RoomRawQuery(query) { it.bindText(1, arg) }, 11).invoke(c)

	@Test
	fun providersShareOneDatabaseWithEveryTable() {
		assertSame(db, component.provideDatabaseProvider.get())
		assertSame(db.repoDao(), component.provideRepoDaoProvider.get())
		assertSame(dao, component.provideAppDaoProvider.get())
		assertSame(db.authDao(), component.provideAuthDaoProvider.get())
		assertSame(db.indexDao(), component.provideIndexDaoProvider.get())
		// The DAO keeps a reference to the very same database instance the provider returns.
		assertSame(db, dao.__db)
		// sqlite_master also lists tables the app did not define, so the check uses containsAll
		// and not equality.
		val tables = sql { c ->
			c.prepare("SELECT name FROM sqlite_master WHERE type = 'table'").use { st -> buildSet { while (st.step()) add(st.getText(0)) } }
		}
		assertTrue(tables.containsAll(listOf("app", "author", "category", "category_app_relation", "donate", "graphic", "installed", "link",
			"localized_app_description", "localized_app_icon", "localized_app_name", "localized_app_summary", "screenshot", "version", "repository")))
		// The database is backed by a file named droidify_room and does not live only in memory.
		assertTrue(context.getDatabasePath("droidify_room").exists())
	}

	/**
	 * Each repository getter returns a new object per call, yet all of them share the same DAOs
	 * and settings repository.
	 */
	@Test
	fun repositoriesShareTheDaosAndReposFollowTheTable() {
		val apps = component.appRepository()
		assertNotSame(apps, component.appRepository())
		assertSame(dao, apps.appDao)
		assertSame(db.repoDao(), apps.repoDao)
		assertSame(component.provideSettingsRepositoryProvider.get(), apps.settingsRepository)
		val repos = component.repoRepository()
		assertNotSame(repos, component.repoRepository())
		assertSame(db.indexDao(), repos.indexDao)
		assertSame(apps.settingsRepository, repos.settings)
		val emitted = runBlocking(Dispatchers.IO) {
			// first completes on the earliest emission, so the insert runs only after the
			// collector has seen the empty table. Without this, the insert could land before
			// collection begins, only one value might arrive, and take(2) would wait until the
			// timeout.
			val first = CompletableDeferred<Unit>()
			val seen = async { repos.repos.onEach { first.complete(Unit) }.take(2).toList() }
			first.await()
			performBlocking(db, false, true) { it.insert("repository", 1, "Main") }
			// The ten-second limit makes a flow that never emits again fail the test instead of
			// hanging it.
			withTimeout(10_000) { seen.await() }
		}
		assertEquals(listOf(emptyList(), listOf(Repo(1, "Main"))), emitted)
	}

	/**
	 * Each relation fetch takes a map already keyed by parent ids and fills the value of every key
	 * that has rows. Single relations turn null into the entity, and list relations end up holding
	 * the matching rows.
	 */
	@Test
	fun relationFetchesFillTheirMapsInPlace() = sql { c ->
		c.seed()
		val authors = LongSparseArray<AuthorEntity?>().apply { put(5, null) }
		val linksById = LongSparseArray<LinksEntity?>().apply { put(1, null) }
		val categories = LongSparseArray<List<CategoryEntity>>().apply { put(1, ArrayList()) }
		val versions = LongSparseArray<List<VersionEntity>>().apply { put(1, ArrayList()) }
		val installedByName = ArrayMap<String, InstalledEntity?>().apply { put("a.b", null) }
		dao.__fetchRelationshipauthorAscomLookerDroidifyDataLocalModelAuthorEntity(c, authors)
		dao.__fetchRelationshiplinkAscomLookerDroidifyDataLocalModelLinksEntity(c, linksById)
		// The category reaches app 1 through the category_app_relation row that joins app 1 to the
		// key "tools".
		dao.__fetchRelationshipcategoryAscomLookerDroidifyDataLocalModelCategoryEntity(c, categories)
		dao.__fetchRelationshipversionAscomLookerDroidifyDataLocalModelVersionEntity(c, versions)
		dao.__fetchRelationshipinstalledAscomLookerDroidifyDataLocalModelInstalledEntity(c, installedByName)
		assertEquals(author, authors[5])
		assertEquals(links, linksById[1])
		assertEquals(listOf(category), categories[1])
		assertEquals(listOf(version), versions[1])
		assertEquals(installed, installedByName["a.b"])
	}

	/**
	 * 1201 keys exceed SQLite's long-standing default of 999 bound parameters per statement, so
	 * the loaders cannot use a single statement holding every key. Key 1100 lies past the first
	 * 999 keys, and key 1201 has no row at all.
	 */
	@Test
	fun relationFetchesChunkLargeMapsAndLeaveKeysWithoutRows() = sql { c ->
		for (id in 1..1200) {
			c.insert("author", null, "a$id", null, id)
			c.insert("localized_app_name", id, "en", "n$id")
			c.insert("installed", "p$id", "1", id, "s")
		}
		val authors = LongSparseArray<AuthorEntity?>().apply { for (id in 1L..1201L) put(id, null) }
		val names = LongSparseArray<List<LocalizedAppNameEntity>>().apply { for (id in 1L..1201L) put(id, ArrayList()) }
		val installedByName = ArrayMap<String, InstalledEntity?>().apply { for (id in 1..1201) put("p$id", null) }
		dao.__fetchRelationshipauthorAscomLookerDroidifyDataLocalModelAuthorEntity(c, authors)
		dao.__fetchRelationshiplocalizedAppNameAscomLookerDroidifyDataLocalModelLocalizedAppNameEntity(c, names)
		dao.__fetchRelationshipinstalledAscomLookerDroidifyDataLocalModelInstalledEntity(c, installedByName)
		assertEquals(AuthorEntity(1100, null, "a1100", null), authors[1100])
		// A key without rows keeps its value from before the fetch: null for single relations, an
		// empty list for list relations. The key itself stays in the map.
		assertNull(authors[1201])
		assertEquals(listOf(LocalizedAppNameEntity(1100, "en", "n1100")), names[1100])
		assertEquals(emptyList<Any>(), names[1201])
		assertEquals(InstalledEntity("p1100", "1", 1100, "s"), installedByName["p1100"])
		assertTrue(installedByName.containsKey("p1201") && installedByName["p1201"] == null)
	}

	@Test
	fun appByPackageNameCarriesEveryRelation() {
		// Seeding and lookup share one transaction, so the lookup sees the rows just written.
		val rows = sql { c -> c.seed(); app("a.b", c) }
		assertEquals(listOf(AppEntityRelations(AppEntity(10, 20, "GPL", null, "a.b", 5, 1, 1), author,
			listOf(LocalizedAppNameEntity(1, "en", "App")), listOf(LocalizedAppSummaryEntity(1, "en", "Sum")),
			listOf(LocalizedAppDescriptionEntity(1, "en", "Desc")), listOf(LocalizedAppIconEntity(1, "en", FileV2("icon.png", null, 3))),
			links, listOf(category), listOf(DonateEntity(0, 1, "me")), listOf(GraphicEntity(1, 1, "g.png", "en")),
			listOf(ScreenshotEntity(2, 1, "s.png", "en")), listOf(version), installed)), rows)
	}

	/**
	 * The app row points to author 99, which does not exist. The lookup throws
	 * IllegalStateException instead of returning an app without its author.
	 */
	@Test
	fun appWithoutItsAuthorRowFails() {
		assertThrows(IllegalStateException::class.java) { sql { c -> c.insert("app", 1, 2, null, null, "x.y", 99, 1, 3); app("x.y", c) } }
	}

	/**
	 * Column aliases map the joined columns onto AppMinimalRow's properties; the repository's name
	 * column fills baseAddress.
	 */
	@Test
	fun minimalRowsReadTheQueryColumns() {
		val rows = sql { c ->
			c.seed()
			minimal(c, "SELECT app.id AS appId, packageName, n.name, s.summary, r.name AS baseAddress, i.icon_name AS iconName," +
				" v.versionName AS suggestedVersion FROM app JOIN localized_app_name n ON n.appId = app.id" +
				" JOIN localized_app_summary s ON s.appId = app.id JOIN repository r ON r.id = app.repoId" +
				" JOIN localized_app_icon i ON i.appId = app.id JOIN version v ON v.appId = app.id WHERE packageName = ?", "a.b")
		}
		assertEquals(listOf(AppDao.AppMinimalRow(1, "a.b", "App", "Sum", "Main", "icon.png", "1.0")), rows)
	}

	/**
	 * When the query lacks appId, it reads as 0, and missing summary, icon and version read as
	 * null. When baseAddress is missing, the read throws. A package with no rows gives an empty
	 * list.
	 */
	@Test
	fun minimalRowsWithAbsentColumnsOrNoRows() = sql { c ->
		c.seed()
		assertEquals(listOf(AppDao.AppMinimalRow(0, "a.b", "n", null, "b", null, null)),
			minimal(c, "SELECT packageName, 'n' AS name, 'b' AS baseAddress FROM app WHERE packageName = ?", "a.b"))
		assertThrows(IllegalStateException::class.java) { minimal(c, "SELECT packageName, 'n' AS name FROM app WHERE packageName = ?", "a.b") }
		assertEquals(emptyList<Any>(), minimal(c, "SELECT id AS appId FROM app WHERE packageName = ?", "none"))
	}

	@Test
	fun authorInsertReturnsTheNewRowId() {
		// Each insert through the index DAO, built with 13, returns the new rowid. Getting 1 and
		// then 2 shows that the 0 id in the entity was not stored as given.
		val ids = sql { c ->
			List(2) { WorkTagDao_ImplExternalSyntheticLambda1(component.provideIndexDaoProvider.get(), AuthorEntity(0, null, "Ann", "w"), 13).invoke(c) }
		}
		assertEquals(listOf(1L, 2L), ids)
		// Reads back row 2 and joins its name and website, so "Annw" confirms both columns were
		// written.
		val name = sql { c -> c.prepare("SELECT name, website FROM author WHERE id = ?").use { it.bindLong(1, 2); it.step(); it.getText(0) + it.getText(1) } }
		assertEquals("Annw", name)
	}
}
