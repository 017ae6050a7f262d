package ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Sets the title of the activity's action bar, if it has one. */
fun Fragment.setToolbarTitle(title: String) {
    (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = title
}
