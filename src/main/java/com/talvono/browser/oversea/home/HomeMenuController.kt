package com.talvono.browser.oversea.home

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.view.menu.MenuButton
import com.talvono.browser.oversea.view.menu.MenuDialog
import java.lang.ref.WeakReference

/**
 * Holds the menu button only through a weak reference, so this controller does not keep the button
 * alive.
 */
class HomeMenuController(
    val view: View,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val activity: HomeActivity,
    val navController: NavController,
    val menuButtonRef: WeakReference<MenuButton>,
    val menuClickListener: MenuDialog.Listener,
) {
    /**
     * Marks the button as the home screen's and hands it the menu listener, then builds the home
     * menu: its items become the button's menu builder, its highlight marks the button, and a
     * picked item goes to HomeMenuItemHandler.
     */
    fun build() {
        menuButtonRef.get()?.setHome(true)
        menuButtonRef.get()?.setOnMenuClickListener(menuClickListener)
        HomeMenu(
            context,
            lifecycleOwner,
            activity.browsingModeManager,
            true,
            HomeMenuItemHandler(context, lifecycleOwner, activity, navController),
            { menuButtonRef.get()?.menuBuilder = it },
            { menuButtonRef.get()?.setHighlight(it) },
        )
    }
}
