package app.analytics

import app.ext.DefaultCallbacks
import app.support2.AppUtils

/**
 * Holds the analytics helper and callbacks that the application sets in onCreate.
 */
object Analytics {
    lateinit var analytics: AppUtils

    lateinit var callbacks: DefaultCallbacks
}
