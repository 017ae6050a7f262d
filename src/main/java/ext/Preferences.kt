package ext

import android.content.Context
import app.support3.AppPreferences
import com.talvono.browser.oversea.ext.components

/** The app's own preferences (clipboard, search dialog dates ...), shared through the components. */
fun Context.preferences(): AppPreferences = components.preferences.value
