// Stand-in for a merged Runnable class (named after work-runtime's Processor, which has no such public class); id 3
// registers a Compose composition as observer of a lifecycle, as the callback class's branch 1 does inline.
package androidx.work.impl

import androidx.compose.ui.platform.WrappedComposition
import androidx.lifecycle.Lifecycle

class ProcessorExternalSyntheticLambda2(private val first: Any?, private val second: Any?, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            3 -> {
                val composition = first as WrappedComposition
                val lifecycle = second as Lifecycle
                composition.addedToLifecycle = lifecycle
                lifecycle.addObserver(composition)
            }
        }
    }
}
