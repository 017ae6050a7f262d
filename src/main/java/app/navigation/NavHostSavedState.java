/*
 * Supplies saved state for a nav host fragment: the value of its c field under the graphId key
 * when that value is nonzero, and Bundle.EMPTY otherwise.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class NavHostSavedState implements SavedStateProvider {
    public final NavHostFragment navHostFragment;

    public NavHostSavedState(NavHostFragment navHostFragment) {
        this.navHostFragment = navHostFragment;
    }

    @Override
    public final Bundle saveState() {
        NavHostFragment navHostFragment = this.navHostFragment;
        int i = navHostFragment.c;
        // Zero counts as no value, so nothing is saved for it.
        if (i != 0) {
            return BundleKt.bundleOf(new Pair[]{new Pair<>("android-support-nav:fragment:graphId", Integer.valueOf(i))});
        }
        Bundle bundle = Bundle.EMPTY;
        return bundle;
    }
}
