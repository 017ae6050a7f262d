package ext

import androidx.fragment.app.Fragment

/** Titles the activity's action bar, if it has one: [showToolbar] under the name the download task page calls. */
fun Fragment.setToolbarTitle(title: String) = showToolbar(title)
