/*
 * Supplies the navigation controller's saved state to the saved-state registry and substitutes
 * Bundle.EMPTY when the controller returns null, so this provider never returns null.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.NavHostController;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

public final class NavControllerSavedState implements SavedStateProvider {
    public final NavHostController this_apply;

    public NavControllerSavedState(NavHostController navController) {
        this.this_apply = navController;
    }

    @Override
    public final Bundle saveState() {
        NavController navController = this.this_apply;
        Bundle bundle = navController.saveState();
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        return bundle;
    }
}
