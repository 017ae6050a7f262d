package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the delete-browsing-data screen: where it was opened from (1: the home menu). */
data class DeleteBrowsingDataFragmentArgs(
    val source: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteBrowsingDataFragmentArgs {
            bundle.classLoader = DeleteBrowsingDataFragmentArgs::class.java.classLoader
            val __source: Int = if (bundle.containsKey("source")) bundle.getInt("source") else 0
            return DeleteBrowsingDataFragmentArgs(__source)
        }
    }
}
