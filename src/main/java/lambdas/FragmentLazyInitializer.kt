package lambdas

import androidx.fragment.app.Fragment
import com.talvono.browser.oversea.R

/** A fragment's lazily built value, picked by [kind]; 16 is the shortcut editor's tab titles. */
class FragmentLazyInitializer(private val fragment: Fragment, private val kind: Int) : () -> List<String> {
    override fun invoke(): List<String> = when (kind) {
        16 -> listOf(
            fragment.getString(R.string.edit_shortcuts_tab_common),
            fragment.getString(R.string.edit_shortcuts_tab_history),
        )
        else -> throw IllegalArgumentException("kind $kind")
    }
}
