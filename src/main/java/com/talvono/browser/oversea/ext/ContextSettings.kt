package com.talvono.browser.oversea.ext

import android.content.Context
import app.support3.AppPreferences

/** The app's preferences as a property; the function form [settings] gives the metrics registry. */
val Context.settings: AppPreferences
    get() = ContextStringHelper.settings(this)
