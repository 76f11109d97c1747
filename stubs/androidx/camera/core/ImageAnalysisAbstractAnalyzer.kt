// Stand-in for CameraX's ImageAnalysisAbstractAnalyzer, which no registry here serves: it holds the analyzer images go to
// and the executor it runs on.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysisAbstractAnalyzer {
    var executor: Executor? = null
        private set
    var analyzer: ImageAnalysis.Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor?, analyzer: ImageAnalysis.Analyzer?) {
        this.executor = executor
        this.analyzer = analyzer
    }
}
