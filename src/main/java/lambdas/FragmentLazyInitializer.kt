package lambdas

import androidx.fragment.app.Fragment
import com.talvono.browser.oversea.R

/** A fragment's lazily built value, picked by [kind]; 16 is the shortcut editor's tab titles. */
class FragmentLazyInitializer(private val fragment: Fragment, private val kind: Int) : () -> List<String> {
    override fun invoke(): List<String> = when (kind) {
        // app.eldania.ActionFunction0 case 16, the same lambda under that class's name.
        16 -> listOf(
            fragment.requireContext().getString(R.string.shortcut_tab_recent),
            fragment.requireContext().getString(R.string.shortcut_tab_popular),
        )
        else -> throw IllegalArgumentException("kind $kind")
    }
}
