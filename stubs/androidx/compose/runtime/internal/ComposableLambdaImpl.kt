// Stand-in for Jetpack Compose's ComposableLambdaImpl, which is internal in the served library; it holds its key,
// tracking flag and block.
package androidx.compose.runtime.internal

class ComposableLambdaImpl(val key: Int, val tracked: Boolean, val block: Any?)
