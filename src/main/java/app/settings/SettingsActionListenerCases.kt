@file:JvmName("SettingsActionListenerCases")

package app.settings

import androidx.navigation.fragment.NavHostFragment
import com.talvono.browser.oversea.settings.HomeSettingsFragment

/*
 * The body of one case of a merged lambda class that SettingsActionListener names: that class
 * also holds cases of screens and library internals that cannot build, so the listener calls the
 * case body itself.
 */

/**
 * app.eldania.ThunkAction case 21: the restart snackbar's action goes back to the home screen
 * (0x7f090250, R.id.homeFragment), keeping it; it does nothing once the fragment is not added.
 */
fun restartToHome(homeSettingsFragment: HomeSettingsFragment) {
    if (homeSettingsFragment.isAdded) {
        NavHostFragment.findNavController(homeSettingsFragment).popBackStack(2131296848, false)
    }
}
