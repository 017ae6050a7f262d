package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import host.HostNavController;

import savedstate.StateRegistry.BundleSaver;

public final class NavControllerSavedState implements BundleSaver {
    public final HostNavController this_apply;

    public NavControllerSavedState(HostNavController navController) {
        this.this_apply = navController;
    }

    @Override
    public final Bundle saveState() {
        NavController navController = this.this_apply;
        // A null result is replaced with Bundle.EMPTY, so this saver never returns null.
        Bundle bundle = navController.A();
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        return bundle;
    }
}
