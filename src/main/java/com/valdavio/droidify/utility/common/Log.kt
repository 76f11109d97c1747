package com.valdavio.droidify.utility.common

import android.util.Log

/** Writes [message] to the log, tagged with the receiver's class name. */
fun Any.log(message: Any?) {
	Log.d(this::class.java.simpleName, message.toString())
}
