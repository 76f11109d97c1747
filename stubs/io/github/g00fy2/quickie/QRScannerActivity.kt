// Stand-in for quickie's QRScannerActivity, which no registry here serves: a scan's success becomes the activity's result.
package io.github.g00fy2.quickie

import android.app.Activity
import android.content.Intent

open class QRScannerActivity : Activity() {
    fun onSuccess(intent: Intent) {
        setResult(RESULT_OK, intent)
        finish()
    }
}
