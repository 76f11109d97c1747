package com.valdavio.droidify

/**
 * Base of the app-scoped component.
 */
abstract class SingletonC
