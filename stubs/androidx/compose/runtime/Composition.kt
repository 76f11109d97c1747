// Stand-in for Jetpack Compose's Composition; only the setContent the callback class calls, taking the stand-in lambda.
package androidx.compose.runtime

import androidx.compose.runtime.internal.ComposableLambdaImpl

interface Composition {
    fun setContent(content: ComposableLambdaImpl)
}
