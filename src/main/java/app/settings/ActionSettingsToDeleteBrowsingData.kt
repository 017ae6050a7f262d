/*
 * Navigation action with an integer source argument that is written into its Bundle; equality,
 * hash code and string form all depend only on that source value.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionSettingsToDeleteBrowsingData() : NavDirections {
    override val actionId: Int = 2131296378
    val source: Int = 0

    @Suppress("UNUSED_PARAMETER")
    constructor(source: Int) : this()

    /**
     * A new Bundle is built on every read, so each caller gets its own instance holding the source
     * under the key "source".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("source", this.source)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSettingsToDeleteBrowsingData) return false
        if (this.source != other.source) return false
        return true
    }

    /**
     * Hashing only source keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "ActionSettingsFragmentToDeleteBrowsingDataFragment(source=$source)"
    }
}
