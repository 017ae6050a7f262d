/*
 * Watches the lifecycle of the fragment behind one back stack entry and hands that entry to the
 * navigator state's b method. It does so when the owner resumes while the entry is still in the e
 * list, and whenever the owner is destroyed.
 */
package app.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.List;

public final class EntryLifecycleObserver implements LifecycleEventObserver {
    public final FragmentNavigator navigator;
    public final NavBackStackEntry entry;

    public EntryLifecycleObserver(FragmentNavigator fragmentNavigator, NavBackStackEntry navBackStackEntry) {
        this.navigator = fragmentNavigator;
        this.entry = navBackStackEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Navigator navigator = this.navigator;
        NavBackStackEntry navBackStackEntry = this.entry;
        // A resume after the entry has left the list does nothing, while destruction always
        // reports the entry.
        if (event == Lifecycle.Event.ON_RESUME && ((List) navigator.b().e.a.getValue()).contains(navBackStackEntry)) {
            if (FragmentNavigator.n()) {
                navBackStackEntry.toString();
                lifecycleOwner.toString();
            }
            // ON_RESUME and ON_DESTROY are separate events, so each event reports the entry at
            // most once.
            navigator.b().b(navBackStackEntry);
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (FragmentNavigator.n()) {
                navBackStackEntry.toString();
                lifecycleOwner.toString();
            }
            navigator.b().b(navBackStackEntry);
        }
    }
}
