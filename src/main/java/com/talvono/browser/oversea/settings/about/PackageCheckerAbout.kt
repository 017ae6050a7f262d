package com.talvono.browser.oversea.settings.about

import android.content.Context
import app.support3.PackageChecker

/** The partner build carries its own brand, so the about screen leaves out the company line there. */
fun PackageChecker.shouldHideCompany(context: Context): Boolean = isPartnerBuild(context)
