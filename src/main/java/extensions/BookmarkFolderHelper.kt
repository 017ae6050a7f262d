package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.components.PublicSuffixContext
import com.talvono.browser.oversea.ext.requireComponents

/** Action bar set-up shared by the screens that show a toolbar with an up arrow. */
object BookmarkFolderHelper {

    /** Shows the up arrow on the activity's support action bar, once that bar has been set. */
    fun setupActionBar(activity: AppCompatActivity) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** The components of the fragment's application (the shortcut editor's pages reach them so). */
    fun requireComponents(fragment: Fragment): PublicSuffixContext = fragment.requireComponents
}
