// Stand-in for quickie's scan-result Intent, which no registry here serves: it carries the scanned text as an extra.
package io.github.g00fy2.quickie

import android.content.Intent
import com.google.zxing.Result

fun Result.toIntent(): Intent = Intent().putExtra("text", text)
