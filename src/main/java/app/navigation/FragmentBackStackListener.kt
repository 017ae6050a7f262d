/*
 * Links a FragmentManager's fragment callbacks to a FragmentNavigator and its navigator state.
 * Both callbacks, a and b, take a fragment and a pop flag and match the fragment's tag against the
 * f field of back stack entries. a also consumes a matching record from navigator.g, rejects
 * unknown non-pop fragments and passes any match to navigator.l. b acts only on pops and passes
 * its match to state.f.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator

class FragmentBackStackListener(
    val state: NavController.NavControllerNavigatorState,
    val navigator: FragmentNavigator,
) : FragmentManager.n_2 {
    override fun a(fragment: Fragment, isPop: Boolean) {
        val backStack = state.e.a.value
        val transitioningFragments: Iterable<NavBackStackEntry> = state.f.a.value
        // Because transitioningFragments comes before backStack and findLast is used, a match in
        // backStack wins over one in transitioningFragments.
        val savedState =
            (transitioningFragments + backStack).findLast { it.f == fragment.tag }
        // Evaluated before the matching pending pop record is removed below
        val initialPop = isPop && navigator.g.isEmpty() && fragment.isRemoving
        val poppedRecord =
            navigator.g.firstOrNull { it.first == fragment.tag }
        if (poppedRecord != null) {
            navigator.g.remove(poppedRecord)
        }
        if (!initialPop && FragmentNavigator.n()) {
            fragment.toString()
            savedState.toString()
        }
        // True only when the removed record had second set; then even a non-pop fragment with no
        // matching entry passes without an exception.
        val forceToTop = poppedRecord?.second == true
        if (!isPop && !forceToTop && savedState == null) {
            throw IllegalArgumentException(
                "The fragment $fragment is unknown to the FragmentNavigator. " +
                        "Please use the navigate() function to add fragments to the " +
                        "FragmentNavigator managed FragmentManager."
            )
        }
        if (savedState != null) {
            navigator.l(fragment, savedState, state)
            if (initialPop) {
                if (FragmentNavigator.n()) {
                    fragment.toString()
                    savedState.toString()
                }
                state.e(savedState, false)
            }
        }
    }

    override fun b(fragment: Fragment, isPop: Boolean) {
        if (isPop) {
            val backStack = state.e.a.value
            val poppedEntry = backStack.findLast { it.f == fragment.tag }
            if (FragmentNavigator.n()) {
                fragment.toString()
                poppedEntry.toString()
            }
            poppedEntry?.let { state.f(it) }
        }
    }
}
