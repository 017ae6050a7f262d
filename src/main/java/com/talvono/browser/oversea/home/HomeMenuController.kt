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
    menuClickListener: MenuDialog.Listener,
)
