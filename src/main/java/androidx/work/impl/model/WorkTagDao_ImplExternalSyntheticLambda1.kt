/*
 * Bundles many unrelated two-value callbacks into one Function1, and a byte fixed at construction
 * picks which one runs. Most branches do one database step on a supplied SQLiteConnection: insert
 * a row through a DAO, update a workspec column, or read app rows into result objects. The
 * others do UI and service work: attach a composition to a lifecycle, reposition a popup, forward
 * constraint state, cancel downloads, filter repositories to sync, post sync progress as
 * foreground info, stop image analysis after a scan result, or remove a handler callback.
 * Instances share no state; each call uses only its two captured values and its input.
 */
package androidx.work.impl.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.compose.material3.MenuKtExternalSyntheticLambda1
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.window.AndroidPopup_androidKtPopupLambda50InlinedOnDispose1
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.room.RoomRawQuery
import androidx.room.util.columnIndexOf
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.ProcessorExternalSyntheticLambda2
import androidx.work.impl.constraints.ConstraintsState
import com.google.zxing.Result
import com.valdavio.droidify.compose.settings.SettingsViewModel
import com.valdavio.droidify.data.local.dao.AppDao
import com.valdavio.droidify.data.local.dao.AppDao_Impl
import com.valdavio.droidify.data.local.dao.IndexDao_Impl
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
import com.valdavio.droidify.datastore.model.InstallerType
import com.valdavio.droidify.service.DownloadService
import com.valdavio.droidify.service.SyncService
import com.valdavio.droidify.sync.SyncState
import com.valdavio.droidify.work.SyncWorker
import io.github.g00fy2.quickie.QRScannerActivity
import io.github.g00fy2.quickie.toIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Holds the two values the chosen branch needs and the byte that chooses the branch. Both values
 * are typed Any? and are cast inside invoke, so a classId paired with values of other types fails
 * with a ClassCastException when the branch runs, not when the object is built.
 */
public class WorkTagDao_ImplExternalSyntheticLambda1(
    public val capturedFirst: Any?, public val capturedSecond: Any?, public val classId: Byte
) : Function1<Any?, Any?> {

    /**
     * Runs the branch picked by classId, with input as the per-call argument. Depending on the
     * branch, input is a connection, a view context, a state, a task, a repository id or a scan
     * result. Database branches return Unit, a changed-row figure, a generated id or a list. The
     * filter branches return a Boolean, and branch 2 returns a dispose object.
     */
    public override fun invoke(input: Any?): Any? {
        // Any classId outside 0 to 17 falls through to the last branch, which removes a handler
        // callback.
        when (this.classId.toInt()) {
            0 -> {
                val dao = this.capturedFirst as WorkTagDao_Impl
                val tag = this.capturedSecond as WorkTag
                // work-runtime's DAO keeps its adapter private, so the insert goes through its
                // public method, which runs in a transaction of the DAO's own database rather than
                // on the connection the caller passes in.
                dao.insert(tag)
                return Unit
            }
            1 -> {
                val composition = this.capturedFirst as WrappedComposition
                val content = this.capturedSecond as ComposableLambdaImpl
                val viewContext = input as ComposeViewContext
                // A disposed composition is left alone: the branch returns Unit without storing
                // the content or touching the lifecycle.
                if (!composition.disposed) {
                    val owner = viewContext.lifecycleOwner
                    val view = viewContext.view
                    val lifecycle = owner.lifecycle
                    // The content is recorded before the lifecycle checks, so every call that gets
                    // past the disposed check updates it, whichever path follows.
                    composition.lastContent = content
                    // A null addedToLifecycle means the composition has not yet been registered as
                    // an observer. Once it is set, later calls take the else-if path and set the
                    // content directly whenever the lifecycle is at least CREATED.
                    if (composition.addedToLifecycle == null) {
                        val looper = view.handler.looper
                        // Registration happens inline only on the thread that owns the view's
                        // looper. From any other thread, a task carrying the composition and
                        // lifecycle is posted to the view instead of running here.
                        if (Looper.myLooper() != looper) {
                            view.post(
                                ProcessorExternalSyntheticLambda2(
                                    composition, lifecycle, 3
                                )
                            )
                        } else {
                            // This is set before addObserver, so the null check above fails on
                            // every later call and the observer is not added a second time through
                            // this path.
                            composition.addedToLifecycle = lifecycle
                            lifecycle.addObserver(composition)
                        }
                    } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        // The content is wrapped in a new composable lambda that also captures the
                        // composition and view context, and that lambda is handed to the inner
                        // composition.
                        composition.original.setContent(
                            ComposableLambdaImpl(
                                -1723985096,
                                true,
                                MenuKtExternalSyntheticLambda1(
                                    composition, viewContext, content, 6
                                )
                            )
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val layout = this.capturedFirst as PopupLayout
                val positionProvider = this.capturedSecond as PopupPositionProvider
                // The provider is set before updatePosition, so the position is recomputed with
                // the new provider rather than the previous one.
                layout.setPositionProvider(positionProvider)
                layout.updatePosition()
                // Returns a fresh dispose handle. By this point the popup has already been
                // repositioned.
                return AndroidPopup_androidKtPopupLambda50InlinedOnDispose1()
            }
            3 -> {
                val job = this.capturedFirst as Job
                val producer = this.capturedSecond as ProducerScope<ConstraintsState>
                val state = input as ConstraintsState
                // The captured job is cancelled before the state is forwarded, so the first state
                // to arrive ends that job. Later calls cancel it again and still forward their
                // state.
                job.cancel(null)
                // trySend never suspends and its result is not checked. A state the channel cannot
                // accept at that moment is simply not delivered.
                producer.trySend(state)
                return Unit
            }
            // Branches 4 to 7 follow the pattern of branch 0. Each casts its DAO and entity,
            // inserts through that DAO's public method, and returns Unit.
            4 -> {
                val dao = this.capturedFirst as DependencyDao_Impl
                val dependency = this.capturedSecond as Dependency
                dao.insertDependency(dependency)
                return Unit
            }
            // Same pattern as branch 4, applied to a preference row.
            5 -> {
                val dao = this.capturedFirst as PreferenceDao_Impl
                val preference = this.capturedSecond as Preference
                dao.insertPreference(preference)
                return Unit
            }
            // Same pattern as branch 4, applied to a system id row.
            6 -> {
                val dao = this.capturedFirst as SystemIdInfoDao_Impl
                val info = this.capturedSecond as SystemIdInfo
                dao.insertSystemIdInfo(info)
                return Unit
            }
            // Same pattern as branch 4, applied to a work name row.
            7 -> {
                val dao = this.capturedFirst as WorkNameDao_Impl
                val workName = this.capturedSecond as WorkName
                dao.insert(workName)
                return Unit
            }
            8 -> {
                val state = this.capturedFirst as WorkInfo.State
                val id = this.capturedSecond as String
                val connection = input as SQLiteConnection
                // The enum state is stored as an integer produced by WorkTypeConverters.stateToInt
                // and bound to the first placeholder. The id is bound as text.
                val mPrepareStatement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                return try {
                    mPrepareStatement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                    mPrepareStatement.bindText(2, id)
                    mPrepareStatement.step()
                    // The branch returns what getTotalChangedRows reports for this connection, read
                    // after step and before the statement is closed.
                    getTotalChangedRows(connection)
                } finally {
                    // close runs in finally, so the statement is released even if binding or
                    // stepping throws. Branches 9, 11 and 12 follow the same rule.
                    mPrepareStatement.close()
                }
            }
            9 -> {
                val output = this.capturedFirst as Data
                val id = this.capturedSecond as String
                val connection = input as SQLiteConnection
                val mPrepareStatement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // The Data object is serialized with Data.toByteArrayInternalV1 and stored as a
                    // blob in the output column.
                    mPrepareStatement.bindBlob(
                        1,
                        Data.toByteArrayInternalV1(output)
                    )
                    mPrepareStatement.bindText(2, id)
                    mPrepareStatement.step()
                    // Unlike branch 8, this update returns no changed-row figure, only Unit.
                    return Unit
                } finally {
                    mPrepareStatement.close()
                }
            }
            10 -> {
                // Runs with the installer type the user chose. The work happens in a coroutine
                // launched in the view model's scope with the installer type, view model and
                // context, and this branch returns Unit without waiting for it to finish.
                val viewModel = this.capturedFirst as SettingsViewModel
                val context = this.capturedSecond as Context
                val installerType = input as InstallerType
                viewModel.viewModelScope.launch { viewModel.setInstaller(context, installerType) }
                return Unit
            }
            11 -> {
                val sql = this.capturedFirst as String
                val query = this.capturedSecond as RoomRawQuery
                val connection = input as SQLiteConnection
                // Both the SQL text and its arguments come from outside. The query's binding
                // function is applied to the prepared statement before any column lookup or step.
                val mPrepareStatement = connection.prepare(sql)
                try {
                    val bindArgs = query.getBindingFunction()
                    bindArgs.invoke(mPrepareStatement)
                    // Column indexes are looked up once per query rather than once per row. An
                    // index of -1 marks a column the result does not contain, and each field below
                    // branches on that.
                    val appIdIndex = getColumnIndex(mPrepareStatement, "appId")
                    val packageNameIndex = mPrepareStatement.columnIndexOf("packageName")
                    val nameIndex = mPrepareStatement.columnIndexOf("name")
                    val summaryIndex = mPrepareStatement.columnIndexOf("summary")
                    val baseAddressIndex = mPrepareStatement.columnIndexOf("baseAddress")
                    val iconNameIndex = mPrepareStatement.columnIndexOf("iconName")
                    val suggestedVersionIndex = mPrepareStatement.columnIndexOf("suggestedVersion")
                    // Each row becomes one AppMinimalRow, kept in cursor order. An empty result
                    // returns an empty list.
                    return ArrayList<Any?>().apply {
                        while (mPrepareStatement.step()) {
                            // A missing appId column gives 0. A present one is read as a long and
                            // narrowed to Int, which keeps only its low 32 bits.
                            val appId = if (appIdIndex == -1) 0 else mPrepareStatement.getLong(appIdIndex).toInt()
                            val packageName: String
                            // packageName, name and baseAddress are required. An absent column
                            // throws IllegalStateException, but only inside the row loop, so a
                            // result with no rows still returns an empty list even when those
                            // columns are missing.
                            if (packageNameIndex == -1) {
                                throw IllegalStateException("Missing column 'packageName' for a NON-NULL value, column not found in result.")
                            }
                            packageName = mPrepareStatement.getText(packageNameIndex)!!
                            val name: String
                            if (nameIndex == -1) {
                                throw IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.")
                            }
                            name = mPrepareStatement.getText(nameIndex)!!
                            add(
                                AppDao.AppMinimalRow(
                                    appId,
                                    packageName,
                                    name,
                                    if (summaryIndex == -1 || mPrepareStatement.isNull(summaryIndex)) {
                                        null
                                    } else {
                                        mPrepareStatement.getText(summaryIndex)
                                    },
                                    if (baseAddressIndex == -1) {
                                        throw IllegalStateException("Missing column 'baseAddress' for a NON-NULL value, column not found in result.")
                                    } else {
                                        mPrepareStatement.getText(baseAddressIndex)!!
                                    },
                                    if (iconNameIndex == -1 || mPrepareStatement.isNull(iconNameIndex)) {
                                        null
                                    } else {
                                        mPrepareStatement.getText(iconNameIndex)
                                    },
                                    if (suggestedVersionIndex == -1 || mPrepareStatement.isNull(suggestedVersionIndex)) {
                                        null
                                    } else {
                                        mPrepareStatement.getText(suggestedVersionIndex)
                                    }
                                )
                            )
                        }
                    }
                } finally {
                    mPrepareStatement.close()
                }
            }
            12 -> {
                val packageName = this.capturedFirst as String
                val dao = this.capturedSecond as AppDao_Impl
                val connection = input as SQLiteConnection
                // Loads every app row with the given package name, plus its related records, in
                // two passes over the same statement.
                val mPrepareStatement = connection.prepare("SELECT * FROM app WHERE packageName = ?")
                try {
                    mPrepareStatement.bindText(1, packageName)
                    // getColumnIndexOrThrow fails before any row is read if SELECT * lacks one of
                    // these columns. This is stricter than branch 11, where most columns may be
                    // missing.
                    val addedIndex = getColumnIndexOrThrow(mPrepareStatement, "added")
                    val lastUpdatedIndex = getColumnIndexOrThrow(mPrepareStatement, "lastUpdated")
                    val licenseIndex = getColumnIndexOrThrow(mPrepareStatement, "license")
                    val preferredSignerIndex = getColumnIndexOrThrow(mPrepareStatement, "preferredSigner")
                    val packageNameIndex = getColumnIndexOrThrow(mPrepareStatement, "packageName")
                    val authorIdIndex = getColumnIndexOrThrow(mPrepareStatement, "authorId")
                    val repoIdIndex = getColumnIndexOrThrow(mPrepareStatement, "repoId")
                    val idIndex = getColumnIndexOrThrow(mPrepareStatement, "id")
                    // There is one key map per relation. Author is keyed by authorId, links and
                    // the list relations by app id, and installed by package name.
                    val authorById = LongSparseArray<Any?>()
                    val namesById = LongSparseArray<Any?>()
                    val summariesById = LongSparseArray<Any?>()
                    val descriptionsById = LongSparseArray<Any?>()
                    val iconsById = LongSparseArray<Any?>()
                    val linksById = LongSparseArray<Any?>()
                    val categoriesById = LongSparseArray<Any?>()
                    val donatesById = LongSparseArray<Any?>()
                    val graphicsById = LongSparseArray<Any?>()
                    val screenshotsById = LongSparseArray<Any?>()
                    val versionsById = LongSparseArray<Any?>()
                    val installedByPackage = ArrayMap<String, Any?>(0)
                    while (mPrepareStatement.step()) {
                        // Author and links keys get a null placeholder. Each list relation gets an
                        // empty list only the first time an id appears, so rows sharing an id
                        // share one list; for example, two rows with id 7 leave a single list
                        // under key 7 in namesById.
                        authorById.put(mPrepareStatement.getLong(authorIdIndex), null)
                        val nameAppId = mPrepareStatement.getLong(idIndex)
                        if (!namesById.containsKey(nameAppId)) {
                            namesById.put(nameAppId, ArrayList<Any?>())
                        }
                        val summaryAppId = mPrepareStatement.getLong(idIndex)
                        if (!summariesById.containsKey(summaryAppId)) {
                            summariesById.put(summaryAppId, ArrayList<Any?>())
                        }
                        val descriptionAppId = mPrepareStatement.getLong(idIndex)
                        if (!descriptionsById.containsKey(descriptionAppId)) {
                            descriptionsById.put(descriptionAppId, ArrayList<Any?>())
                        }
                        val iconAppId = mPrepareStatement.getLong(idIndex)
                        if (!iconsById.containsKey(iconAppId)) {
                            iconsById.put(iconAppId, ArrayList<Any?>())
                        }
                        linksById.put(mPrepareStatement.getLong(idIndex), null)
                        val categoryAppId = mPrepareStatement.getLong(idIndex)
                        if (!categoriesById.containsKey(categoryAppId)) {
                            categoriesById.put(categoryAppId, ArrayList<Any?>())
                        }
                        val donateAppId = mPrepareStatement.getLong(idIndex)
                        if (!donatesById.containsKey(donateAppId)) {
                            donatesById.put(donateAppId, ArrayList<Any?>())
                        }
                        val graphicAppId = mPrepareStatement.getLong(idIndex)
                        if (!graphicsById.containsKey(graphicAppId)) {
                            graphicsById.put(graphicAppId, ArrayList<Any?>())
                        }
                        val screenshotAppId = mPrepareStatement.getLong(idIndex)
                        if (!screenshotsById.containsKey(screenshotAppId)) {
                            screenshotsById.put(screenshotAppId, ArrayList<Any?>())
                        }
                        val versionAppId = mPrepareStatement.getLong(idIndex)
                        if (!versionsById.containsKey(versionAppId)) {
                            versionsById.put(versionAppId, ArrayList<Any?>())
                        }
                        // Installed records are keyed by the package text rather than by a numeric
                        // id.
                        installedByPackage.put(mPrepareStatement.getText(packageNameIndex), null)
                    }
                    // reset rewinds the statement, so the second loop reads the same rows again
                    // after the key maps have been handed to the fetch calls.
                    mPrepareStatement.reset()
                    // Each fetch call receives the connection and one key map. The second pass
                    // reads relation values only from these same map objects, looked up by the
                    // same keys the first pass used.
                    dao.__fetchRelationshipauthorAscomLookerDroidifyDataLocalModelAuthorEntity(
                        connection,
                        authorById as LongSparseArray<AuthorEntity>
                    )
                    dao.__fetchRelationshiplocalizedAppNameAscomLookerDroidifyDataLocalModelLocalizedAppNameEntity(
                        connection,
                        namesById as LongSparseArray<MutableList<LocalizedAppNameEntity>>
                    )
                    dao.__fetchRelationshiplocalizedAppSummaryAscomLookerDroidifyDataLocalModelLocalizedAppSummaryEntity(
                        connection,
                        summariesById as LongSparseArray<MutableList<LocalizedAppSummaryEntity>>
                    )
                    dao.__fetchRelationshiplocalizedAppDescriptionAscomLookerDroidifyDataLocalModelLocalizedAppDescriptionEntity(
                        connection,
                        descriptionsById as LongSparseArray<MutableList<LocalizedAppDescriptionEntity>>
                    )
                    dao.__fetchRelationshiplocalizedAppIconAscomLookerDroidifyDataLocalModelLocalizedAppIconEntity(
                        connection,
                        iconsById as LongSparseArray<MutableList<LocalizedAppIconEntity>>
                    )
                    dao.__fetchRelationshiplinkAscomLookerDroidifyDataLocalModelLinksEntity(
                        connection,
                        linksById as LongSparseArray<LinksEntity>
                    )
                    dao.__fetchRelationshipcategoryAscomLookerDroidifyDataLocalModelCategoryEntity(
                        connection,
                        categoriesById as LongSparseArray<MutableList<CategoryEntity>>
                    )
                    dao.__fetchRelationshipdonateAscomLookerDroidifyDataLocalModelDonateEntity(
                        connection,
                        donatesById as LongSparseArray<MutableList<DonateEntity>>
                    )
                    dao.__fetchRelationshipgraphicAscomLookerDroidifyDataLocalModelGraphicEntity(
                        connection,
                        graphicsById as LongSparseArray<MutableList<GraphicEntity>>
                    )
                    dao.__fetchRelationshipscreenshotAscomLookerDroidifyDataLocalModelScreenshotEntity(
                        connection,
                        screenshotsById as LongSparseArray<MutableList<ScreenshotEntity>>
                    )
                    dao.__fetchRelationshipversionAscomLookerDroidifyDataLocalModelVersionEntity(
                        connection,
                        versionsById as LongSparseArray<MutableList<VersionEntity>>
                    )
                    dao.__fetchRelationshipinstalledAscomLookerDroidifyDataLocalModelInstalledEntity(
                        connection,
                        installedByPackage as ArrayMap<String, InstalledEntity>
                    )
                    // The second pass builds one AppEntityRelations per row, in cursor order, from
                    // that row's columns and the maps' entries for its keys.
                    return ArrayList<Any?>().apply {
                        while (true) {
                            if (mPrepareStatement.step()) {
                                val added = mPrepareStatement.getLong(addedIndex)
                                val lastUpdated = mPrepareStatement.getLong(lastUpdatedIndex)
                                val license = if (mPrepareStatement.isNull(licenseIndex)) {
                                    null
                                } else {
                                    mPrepareStatement.getText(licenseIndex)
                                }
                                val preferredSigner = if (mPrepareStatement.isNull(preferredSignerIndex)) {
                                    null
                                } else {
                                    mPrepareStatement.getText(preferredSignerIndex)
                                }
                                val appPackageName = mPrepareStatement.getText(packageNameIndex)!!
                                // authorId, repoId and id are narrowed from long to Int, so values
                                // outside the Int range wrap around.
                                val authorId = mPrepareStatement.getLong(authorIdIndex).toInt()
                                val repoId = mPrepareStatement.getLong(repoIdIndex).toInt()
                                val appId = mPrepareStatement.getLong(idIndex).toInt()
                                val appEntity = AppEntity(added, lastUpdated, license, preferredSigner, appPackageName, authorId, repoId, appId)
                                // The author is looked up by the raw long authorId, not the
                                // narrowed Int. If no author is found, the whole query stops with
                                // IllegalStateException and no list is returned.
                                val author = authorById.get(mPrepareStatement.getLong(authorIdIndex)) as AuthorEntity?
                                if (author == null) {
                                    throw IllegalStateException("Relationship item 'author' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'authorId' and entityColumn named 'id'.")
                                }
                                // Every list relation needs an entry for the row's id, or the
                                // query throws "Required value was null.". The checks run in the
                                // order names, summaries, descriptions, icons, categories,
                                // donates, graphics, screenshots, versions.
                                val names = namesById.get(mPrepareStatement.getLong(idIndex))
                                if (names != null) {
                                    val summaries = summariesById.get(mPrepareStatement.getLong(idIndex))
                                    if (summaries != null) {
                                        val descriptions = descriptionsById.get(mPrepareStatement.getLong(idIndex))
                                        if (descriptions != null) {
                                            val icons = iconsById.get(mPrepareStatement.getLong(idIndex))
                                            if (icons == null) {
                                                throw IllegalStateException("Required value was null.")
                                            }
                                            // links may be null and is passed through as is,
                                            // unlike the list relations.
                                            val links = linksById.get(mPrepareStatement.getLong(idIndex)) as LinksEntity?
                                            val categories = categoriesById.get(mPrepareStatement.getLong(idIndex))
                                            if (categories != null) {
                                                val donates = donatesById.get(mPrepareStatement.getLong(idIndex))
                                                if (donates != null) {
                                                    val graphics = graphicsById.get(mPrepareStatement.getLong(idIndex))
                                                    if (graphics != null) {
                                                        val screenshots = screenshotsById.get(mPrepareStatement.getLong(idIndex))
                                                        if (screenshots != null) {
                                                            val versions = versionsById.get(mPrepareStatement.getLong(idIndex))
                                                            if (versions != null) {
                                                                // installed is looked up by the row's package text
                                                                // and may be null when the map holds no record for
                                                                // it.
                                                                add(
                                                                    AppEntityRelations(
                                                                        appEntity,
                                                                        author,
                                                                        names as MutableList<LocalizedAppNameEntity?>,
                                                                        summaries as MutableList<LocalizedAppSummaryEntity?>,
                                                                        descriptions as MutableList<LocalizedAppDescriptionEntity?>,
                                                                        icons as MutableList<LocalizedAppIconEntity?>,
                                                                        links,
                                                                        categories as MutableList<CategoryEntity?>,
                                                                        donates as MutableList<DonateEntity?>,
                                                                        graphics as MutableList<GraphicEntity?>,
                                                                        screenshots as MutableList<ScreenshotEntity?>,
                                                                        versions as MutableList<VersionEntity?>,
                                                                        installedByPackage.get(mPrepareStatement.getText(packageNameIndex)) as InstalledEntity?
                                                                    )
                                                                )
                                                            } else {
                                                                throw IllegalStateException("Required value was null.")
                                                            }
                                                        } else {
                                                            throw IllegalStateException("Required value was null.")
                                                        }
                                                    } else {
                                                        throw IllegalStateException("Required value was null.")
                                                    }
                                                } else {
                                                    throw IllegalStateException("Required value was null.")
                                                }
                                            } else {
                                                throw IllegalStateException("Required value was null.")
                                            }
                                        } else {
                                            throw IllegalStateException("Required value was null.")
                                        }
                                    } else {
                                        throw IllegalStateException("Required value was null.")
                                    }
                                } else {
                                    throw IllegalStateException("Required value was null.")
                                }
                            } else {
                                // The loop ends when step returns false. The list is then
                                // returned, and finally closes the statement.
                                break
                            }
                        }
                    }
                } finally {
                    mPrepareStatement.close()
                }
            }
            13 -> {
                val dao = this.capturedFirst as IndexDao_Impl
                val author = this.capturedSecond as AuthorEntity
                val connection = input as SQLiteConnection
                val adapter = dao.__insertAdapterOfAuthorEntity
                // Inserts the author and returns the id the adapter reports for the new row,
                // instead of Unit as in the other insert branches.
                return adapter.insertAndReturnId(connection, author)
            }
            14 -> {
                // Acts as a per-task predicate. True means the task's package matched and a Cancel
                // state for it was pushed to the service. With target "a" and a task for "b", it
                // returns false and changes nothing.
                val targetPackageName = this.capturedFirst as String?
                val service = this.capturedSecond as DownloadService
                val task = input as DownloadService.Task
                val packageName = task.packageName
                // a null target cancels every task
                val cancelled = if (targetPackageName != null && packageName != targetPackageName) {
                    false
                } else {
                    service.updateCurrentState(DownloadService.State.Cancel(packageName))
                    true
                }
                return cancelled
            }
            15 -> {
                // Acts as a predicate over repository ids. It returns false for ids in the
                // captured set and for the id of the service's current task, and true otherwise.
                // With set {1} and a current task for repo 2, inputs 1 and 2 give false and input
                // 3 gives true.
                val excludedIds = this.capturedFirst as Set<Long>
                val service = this.capturedSecond as SyncService
                val repositoryId = input as Long
                if (excludedIds.contains(repositoryId)) {
                    return false
                }
                val current = service.currentTask
                // If there is no current task, or it holds no inner task, every id outside the set
                // passes.
                if (current != null) {
                    val currentTask = current.task
                    if (currentTask != null) {
                        return repositoryId != currentTask.repositoryId
                    }
                }
                return true
            }
            16 -> {
                val worker = this.capturedFirst as SyncWorker
                val repo = this.capturedSecond as Repo
                val state = input as SyncState
                // Only IndexDownload.Progress supplies a progress value. Every other sync state
                // passes -1, so such a state leads to createForegroundInfo(repo.name, -1).
                val progress = if (state is SyncState.IndexDownload.Progress) state.progress else -1
                val foregroundInfo = worker.createForegroundInfo(
                    repo.name,
                    progress
                )
                // The worker hands the info to its ForegroundUpdater. The returned future is not
                // kept, so this branch returns Unit without waiting on the foreground update.
                worker.setForegroundAsync(foregroundInfo)
                return Unit
            }
            17 -> {
                val analysis = this.capturedFirst as ImageAnalysis
                val activity = this.capturedSecond as QRScannerActivity
                val result = input as Result
                // The analyzer is detached and the subscription cleared while mAnalysisLock is
                // held, so other code that takes the same lock sees either all of these changes or
                // none.
                synchronized(analysis.mAnalysisLock) {
                    analysis.mImageAnalysisAbstractAnalyzer?.setAnalyzer(null, null)
                    if (analysis.mSubscribedAnalyzer != null) {
                        // The state change and notifyState happen only when an analyzer was
                        // subscribed. On an analysis with no subscription, the branch only nulls
                        // the fields.
                        analysis.mState = 2
                        analysis.notifyState()
                    }
                    analysis.mSubscribedAnalyzerExecutor = null
                    analysis.mSubscribedAnalyzer = null
                }
                // onSuccess runs after the lock is released, with the scan result turned into an
                // Intent by toIntent.
                activity.onSuccess(result.toIntent())
                return Unit
            }
            else -> {
                val handler = this.capturedFirst as Handler
                val callback = this.capturedSecond as ProcessorExternalSyntheticLambda2
                // Removes the captured callback from the handler's queue and ignores input. This
                // is also the branch that any unmatched classId reaches.
                handler.removeCallbacks(callback)
                return Unit
            }
        }
    }
}
