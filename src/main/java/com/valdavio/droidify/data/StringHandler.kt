/*
 * Holds only a context and no other state.
 */
package com.valdavio.droidify.data

import android.content.Context

class StringHandler(val context: Context)
