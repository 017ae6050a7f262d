package extensions

import androidx.appcompat.app.AppCompatActivity

/** Action bar set-up shared by the screens that show a toolbar with an up arrow. */
object BookmarkFolderHelper {

    /** Shows the up arrow on the activity's support action bar, once that bar has been set. */
    fun setupActionBar(activity: AppCompatActivity) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
