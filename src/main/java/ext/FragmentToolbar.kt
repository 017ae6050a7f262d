package ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Shows the activity's action bar, if it has one, with [title]. */
fun Fragment.showToolbar(title: String) {
    (requireActivity() as? AppCompatActivity)?.supportActionBar?.let {
        it.title = title
        it.show()
    }
}
