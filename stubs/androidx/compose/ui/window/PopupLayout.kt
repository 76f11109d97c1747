// Stand-in for Jetpack Compose's PopupLayout, which is internal in the served library: a popup over anchor bounds whose
// position is recomputed from its current provider.
package androidx.compose.ui.window

import android.graphics.Point
import android.graphics.Rect

class PopupLayout(private val anchorBounds: Rect, private var positionProvider: PopupPositionProvider) {
    var position: Point? = null
        private set

    fun setPositionProvider(positionProvider: PopupPositionProvider) {
        this.positionProvider = positionProvider
    }

    fun updatePosition() {
        position = positionProvider.calculatePosition(anchorBounds)
    }
}
