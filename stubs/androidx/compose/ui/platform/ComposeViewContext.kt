// Stand-in for Jetpack Compose's view-tree owners handed to a composition: the host view and its lifecycle owner.
package androidx.compose.ui.platform

import android.view.View
import androidx.lifecycle.LifecycleOwner

class ComposeViewContext(val view: View, val lifecycleOwner: LifecycleOwner)
