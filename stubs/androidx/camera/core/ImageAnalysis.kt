// Stand-in for CameraX's ImageAnalysis, which no registry here serves: the subscription fields the callback class
// clears, and notifyState, which publishes the current state to notifiedStates.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis {
    interface Analyzer

    val mAnalysisLock = Any()
    val mImageAnalysisAbstractAnalyzer: ImageAnalysisAbstractAnalyzer? = ImageAnalysisAbstractAnalyzer()
    var mSubscribedAnalyzer: Analyzer? = null
    var mSubscribedAnalyzerExecutor: Executor? = null
    var mState = 0
    val notifiedStates = mutableListOf<Int>()

    fun notifyState() {
        notifiedStates += mState
    }
}
