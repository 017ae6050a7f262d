/*
 * When a fragment is destroyed, finds the back stack entry in the navigator state's f list whose f
 * field equals the fragment's tag and passes it to the state's b method.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDestroyObserver implements LifecycleEventObserver {
    public final FragmentNavigator navigator;

    public FragmentDestroyObserver(FragmentNavigator fragmentNavigator) {
        this.navigator = fragmentNavigator;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Navigator navigator = this.navigator;
        // Every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The owner is cast to Fragment, so this observer must be added only to fragment
            // lifecycles.
            Fragment fragment = (Fragment) lifecycleOwner;
            Object obj = null;
            // keeps the last entry whose id matches the fragment's tag
            for (Object candidate : (Iterable) navigator.b().f.a.getValue()) {
                if (Intrinsics.areEqual(((NavBackStackEntry) candidate).f, fragment.getTag())) {
                    obj = candidate;
                }
            }
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
            // If nothing matches, nothing is reported, and a null tag matches only an entry whose
            // f field is null.
            if (navBackStackEntry != null) {
                if (FragmentNavigator.n()) {
                    navBackStackEntry.toString();
                    lifecycleOwner.toString();
                }
                navigator.b().b(navBackStackEntry);
            }
        }
    }
}
