// Stand-in for Jetpack Compose's PopupPositionProvider: where a popup goes, from its anchor's bounds.
package androidx.compose.ui.window

import android.graphics.Point
import android.graphics.Rect

fun interface PopupPositionProvider {
    fun calculatePosition(anchorBounds: Rect): Point
}
