package com.talvono.browser.oversea

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.components.PublicSuffixContext
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.settings
import com.talvono.browser.oversea.utils.ColorSchemeUtils
import com.tencent.mmkv.MMKV

/**
 * The browser's application: owns the components and, on create, applies the chosen theme, wires the store, restores the
 * saved tabs in the background and warms the browsers cache.
 */
open class BrowserApplication : Application(), SingletonImageLoader.Factory {

    val components by lazy { PublicSuffixContext(this) }

    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader(context)
    }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        AppGlobals.applicationContext = this
        AppGlobals.ensureInitialized()
        // The theme chosen in settings (or the menu's night mode) holds from the start.
        settings().run { ColorSchemeUtils.applyColorScheme(this@BrowserApplication, if (shouldUseDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else if (shouldUseLightTheme) AppCompatDelegate.MODE_NIGHT_NO else null, null) }
        // Building the store dispatches its InitAction through the middlewares.
        components.core.store
        updateSearchEngineOnCreate()
        // The search engines come from the startup config: each copy of it that arrives (cached,
        // then from the network) reloads them.
        AppGlobals.baseAppViewModel.startupConfigListener = { updateSearchEngineOnCreate() }
        ApplicationCreateAction(this).invoke()
        warmBrowsersCache()
    }

    companion object {
        const val FLAGS = 0
        const val STABILITY = 0
    }
}
