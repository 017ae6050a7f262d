/*
 * Holds the required currentRoot argument of the bookmark screen and rebuilds it from a navigation
 * Bundle, rejecting bundles that lack the value.
 */
package app.eldania

import androidx.navigation.NavArgs
import android.os.Bundle

class BookmarkFragmentArgs(
    val currentRoot: String
) :
    NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance is never equal to this one.
        if (other == null || this::class != other::class) return false
        other as BookmarkFragmentArgs

        return this.currentRoot == other.currentRoot
    }

    override fun hashCode(): Int {
        return this.currentRoot.hashCode()
    }

    override fun toString(): String {
        return "BookmarkFragmentArgs(" +
                "currentRoot=" + currentRoot +
                ")"
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BookmarkFragmentArgs {
            // Sets the class loader before reading, so values in the bundle are resolved with this
            // class's loader.
            bundle.classLoader = BookmarkFragmentArgs::class.java.classLoader

            val currentRoot: String
            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message, so a BookmarkFragmentArgs never holds a null root.
            if (bundle.containsKey("currentRoot")) {
                currentRoot = bundle.getString("currentRoot") ?: throw IllegalArgumentException(
                    "Argument \"currentRoot\" is marked as non-null but was passed a null value."
                )
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"currentRoot\" is missing and does not have an android:defaultValue")
            }

            return BookmarkFragmentArgs(currentRoot)
        }
    }
}
