/*
 * Keeps one shared, mutable list of entries of any type.
 */
package app.registry

import java.util.ArrayList

object Registry { @JvmField val entries = ArrayList<Any>() }
