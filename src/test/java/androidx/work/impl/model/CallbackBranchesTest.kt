/*
 * Drives WorkTagDao_ImplExternalSyntheticLambda1 under Robolectric through call, which builds it
 * from two captured values and a byte id and invokes it with one input. Each test picks ids and
 * asserts on the effects: DAO rows, a work spec's state and output, a cancelled job and a channel
 * value, composition registration, a moved popup, a QR scan result, and a posted callback that
 * never runs.
 */
package androidx.work.impl.model

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.compose.material3.MenuKtExternalSyntheticLambda1
import androidx.compose.runtime.Composition
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.window.AndroidPopup_androidKtPopupLambda50InlinedOnDispose1
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.driver.SupportSQLiteConnection
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.SystemClock
import androidx.work.WorkInfo
import androidx.work.impl.ProcessorExternalSyntheticLambda2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.ConstraintsState
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import io.github.g00fy2.quickie.QRScannerActivity
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallbackBranchesTest {
	/**
	 * The id is narrowed to a Byte, which holds every id used here (at most 18); the id 2 and id
	 * 18 calls pass no input, so it defaults to null.
	 */
	private fun call(first: Any?, second: Any?, id: Int, input: Any? = null) =
		WorkTagDao_ImplExternalSyntheticLambda1(first, second, id.toByte()).invoke(input)

	/**
	 * JUnit builds a new instance for each test, so every test gets its own database, closed after
	 * it. The Executor runs each task at once on the calling thread.
	 */
	private val db = WorkDatabase.create(ApplicationProvider.getApplicationContext(), Executor { it.run() }, SystemClock(), true)
	/**
	 * Wraps the same writable database, so rows written through this connection are what the DAO
	 * queries read back.
	 */
	private val connection = SupportSQLiteConnection(db.openHelper.writableDatabase)

	@After
	fun closeDatabase() = db.close()

	/**
	 * Specs a and b are inserted first, so the rows written later that name them have their work
	 * specs.
	 */
	private fun spec(id: String) = db.workSpecDao().insertWorkSpec(WorkSpec(id, "Worker"))

	private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

	/** A lifecycle owner that starts INITIALIZED. */
	private class Owner : LifecycleOwner {
		override val lifecycle = LifecycleRegistry(this)
	}

	/** The inner composition: records each content set on it. */
	private class Original : Composition {
		val contents = mutableListOf<ComposableLambdaImpl>()
		override fun setContent(content: ComposableLambdaImpl) {
			contents += content
		}
	}

	private fun attachedView(): View {
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		return View(activity).also { activity.setContentView(it); idleMain() }
	}

	@Test
	fun workManagerRowsAreInsertedThroughItsDaos() {
		spec("a")
		spec("b")
		// Ids 0 and 4 to 7 each pair a DAO with one row and take the connection as input; the
		// queries below read every row back.
		call(db.workTagDao(), WorkTag("tag", "a"), 0, connection)
		call(db.dependencyDao(), Dependency("b", "a"), 4, connection)
		call(db.preferenceDao(), Preference("key", 7L), 5, connection)
		call(db.systemIdInfoDao(), SystemIdInfo("a", 0, 3), 6, connection)
		call(db.workNameDao(), WorkName("name", "a"), 7, connection)
		assertEquals(listOf("a"), db.workTagDao().getWorkSpecIdsWithTag("tag"))
		assertEquals(listOf("a"), db.dependencyDao().getPrerequisites("b"))
		assertEquals(7L, db.preferenceDao().getLongValue("key"))
		assertEquals(3, db.systemIdInfoDao().getSystemIdInfo("a", 0)?.systemId)
		assertEquals(listOf("a"), db.workNameDao().getWorkSpecIdsWithName("name"))
	}

	@Test
	fun workSpecStateAndOutputAreUpdated() {
		spec("a")
		// Id 8 with a state and a spec id returns 1 and sets RUNNING for the existing spec a, and
		// returns 0 for an id with no spec.
		assertEquals(1, call(WorkInfo.State.RUNNING, "a", 8, connection))
		assertEquals(WorkInfo.State.RUNNING, db.workSpecDao().getState("a"))
		assertEquals(0, call(WorkInfo.State.FAILED, "unknown", 8, connection))
		// Id 9 stores the Data as a's output, which is read back as v under k.
		call(Data.Builder().putString("k", "v").build(), "a", 9, connection)
		assertEquals("v", db.workSpecDao().getWorkSpec("a")!!.output.getString("k"))
	}

	@Test
	fun constraintsStateCancelsTheJobAndReachesTheChannel() = runBlocking {
		val job = launch { awaitCancellation() }
		// Capacity 1 lets ConstraintsMet be sent without a waiting receiver; id 3 gets the job,
		// the producer scope and the state.
		val states = produce<ConstraintsState>(capacity = 1) { call(job, this, 3, ConstraintsState.ConstraintsMet) }
		assertSame(ConstraintsState.ConstraintsMet, states.receive())
		// The test needs this to end: runBlocking waits for its children, and the
		// awaitCancellation child finishes only once cancelled.
		assertTrue(job.isCancelled)
	}

	@Test
	fun compositionIsRegisteredOnceThenGetsItsContent() {
		val view = attachedView()
		val owner = Owner()
		val context = ComposeViewContext(view, owner)
		val original = Original()
		val content = ComposableLambdaImpl(1, true, null)

		// A disposed composition is ignored, so after the call its lastContent and
		// addedToLifecycle are both still null.
		val disposed = WrappedComposition(original).apply { disposed = true }
		call(disposed, content, 1, context)
		assertNull(disposed.lastContent)
		assertNull(disposed.addedToLifecycle)

		val composition = WrappedComposition(original)
		call(composition, content, 1, context)
		assertSame(content, composition.lastContent)
		assertSame(owner.lifecycle, composition.addedToLifecycle)
		// A repeat call adds no second observer, and while the owner is INITIALIZED no content
		// reaches the inner composition.
		call(composition, content, 1, context)
		assertEquals(1, owner.lifecycle.observerCount)
		assertTrue(original.contents.isEmpty())

		// Once the lifecycle is at CREATED, new content is forwarded exactly once, wrapped in a
		// block that holds this composition, the context and that content.
		owner.lifecycle.currentState = Lifecycle.State.CREATED
		val next = ComposableLambdaImpl(2, true, null)
		call(composition, next, 1, context)
		assertSame(next, composition.lastContent)
		val set = original.contents.single()
		assertEquals(-1723985096, set.key)
		val block = set.block as MenuKtExternalSyntheticLambda1
		assertSame(composition, block.a)
		assertSame(context, block.b)
		assertSame(next, block.c)
		assertEquals(1, owner.lifecycle.observerCount)
	}

	@Test
	fun registrationFromAnotherThreadIsPostedToTheView() {
		val owner = Owner()
		val composition = WrappedComposition(Original())
		val context = ComposeViewContext(attachedView(), owner)
		// A call from a background thread registers nothing at once; only idling the main looper
		// afterwards adds the composition as the single observer.
		thread { call(composition, ComposableLambdaImpl(1, true, null), 1, context) }.join()
		assertNull(composition.addedToLifecycle)
		assertEquals(0, owner.lifecycle.observerCount)
		idleMain()
		assertSame(owner.lifecycle, composition.addedToLifecycle)
		assertEquals(1, owner.lifecycle.observerCount)
	}

	@Test
	fun popupIsRepositionedByTheNewProvider() {
		val layout = PopupLayout(Rect(10, 20, 30, 40)) { Point(0, 0) }
		// Id 2 swaps in a provider that maps the anchor to its left and bottom. Rect(10, 20, 30,
		// 40) gives Point(10, 40), which is applied at once, and the call returns the handle type
		// checked below.
		val handle = call(layout, PopupPositionProvider { Point(it.left, it.bottom) }, 2)
		assertEquals(Point(10, 40), layout.position)
		assertTrue(handle is AndroidPopup_androidKtPopupLambda50InlinedOnDispose1)
	}

	@Test
	fun scanResultStopsTheAnalysisAndBecomesTheActivityResult() {
		val activity = Robolectric.buildActivity(QRScannerActivity::class.java).setup().get()
		val result = Result("scanned", null, null, BarcodeFormat.QR_CODE)
		val analyzer = object : ImageAnalysis.Analyzer {}
		// Subscribes an analyzer with an inline executor on both the analysis and its abstract
		// analyzer, so the branch has something to clear.
		val subscribed = ImageAnalysis().apply {
			mSubscribedAnalyzer = analyzer
			mSubscribedAnalyzerExecutor = Executor { it.run() }
			mImageAnalysisAbstractAnalyzer!!.setAnalyzer(mSubscribedAnalyzerExecutor, analyzer)
		}
		call(subscribed, activity, 17, result)
		with(subscribed) {
			assertNull(mImageAnalysisAbstractAnalyzer!!.analyzer)
			assertNull(mImageAnalysisAbstractAnalyzer!!.executor)
			assertNull(mSubscribedAnalyzer)
			assertNull(mSubscribedAnalyzerExecutor)
			assertEquals(listOf(2), notifiedStates)
		}
		// The scanned text goes back as an OK result under the text extra, and the activity
		// finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
		assertEquals("scanned", shadowOf(activity).resultIntent.getStringExtra("text"))
		assertTrue(activity.isFinishing)

		val unsubscribed = ImageAnalysis()
		// With no analyzer subscribed, the call notifies no state and mState stays 0.
		call(unsubscribed, activity, 17, result)
		assertTrue(unsubscribed.notifiedStates.isEmpty())
		assertEquals(0, unsubscribed.mState)
	}

	@Test
	fun postedCallbackIsRemovedAndNeverRuns() {
		val owner = Owner()
		val composition = WrappedComposition(Original())
		// A callback for this composition and lifecycle is posted, and then the id 18 call with
		// the handler removes it before the looper runs.
		val callback = ProcessorExternalSyntheticLambda2(composition, owner.lifecycle, 3)
		val handler = Handler(Looper.getMainLooper())
		handler.post(callback)
		call(handler, callback, 18)
		idleMain()
		// Null addedToLifecycle and zero observers after idling show that the callback was dropped
		// and never ran.
		assertNull(composition.addedToLifecycle)
		assertEquals(0, owner.lifecycle.observerCount)
	}
}
