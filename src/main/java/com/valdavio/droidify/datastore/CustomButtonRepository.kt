/*
 * Holds only a context and declares no methods.
 */
package com.valdavio.droidify.datastore

import android.content.Context

class CustomButtonRepository(val context: Context)
