package app.state

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

/**
 * Saves the holder's current values into the saved-state Bundle.
 */
class SavedStateProvider(val holder: SavedStateHolder) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle =
        bundleOf(*holder.initialValues.map { (key, value) -> key to value }.toTypedArray())
}
