package app.bookmark

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for [SelectBookmarkFolderFragment].
 */
data class SelectBookmarkFolderFragmentArgs(
    /**
     * Whether or not the UI should offer the possibility of creating a new folder.
     */
    val allowCreatingNewFolder: Boolean = false,

    /**
     * `guid` of folder that needs to be excluded from selection.
     */
    val hideFolderGuid: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectBookmarkFolderFragmentArgs {
            // The bundle unparcels with this class's loader.
            bundle.classLoader = SelectBookmarkFolderFragmentArgs::class.java.classLoader
            // Missing keys fall back to the same defaults as the constructor.
            return SelectBookmarkFolderFragmentArgs(
                if (bundle.containsKey("allowCreatingNewFolder")) bundle.getBoolean("allowCreatingNewFolder") else false,
                if (bundle.containsKey("hideFolderGuid")) bundle.getString("hideFolderGuid") else null,
            )
        }
    }
}
