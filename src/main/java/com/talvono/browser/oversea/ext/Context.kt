package com.talvono.browser.oversea.ext

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.components.PublicSuffixContext
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.BrowserApplication

/** The application's components, reached from any context. */
val Context.components: PublicSuffixContext
    get() = (applicationContext as BrowserApplication).components

/** The application's components, reached from an attached fragment. */
val Fragment.requireComponents: PublicSuffixContext
    get() = requireContext().components

fun Context.settings(): GleanMetricsRegistry = components.settings

fun Context.getPreferenceKey(@StringRes resourceId: Int): String = getString(resourceId)
