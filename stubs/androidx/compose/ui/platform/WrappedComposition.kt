// Stand-in for Jetpack Compose's WrappedComposition; the members the callback class uses are private in the served library.
package androidx.compose.ui.platform

import androidx.compose.runtime.Composition
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class WrappedComposition(val original: Composition) : LifecycleObserver {
    var disposed = false
    var lastContent: ComposableLambdaImpl? = null
    var addedToLifecycle: Lifecycle? = null
}
