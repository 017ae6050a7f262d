package com.talvono.browser.oversea.ext

import android.content.Context
import app.support3.AppPreferences

/** The app's preferences held by this context's components. */
fun Context.getAppPreferences(): AppPreferences = ContextStringHelper.getPreferences(this)
