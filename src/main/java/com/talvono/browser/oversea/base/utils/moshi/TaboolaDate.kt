/*
 * Qualifier that selects TaboolaDateAdapter; runtime retention lets Moshi read it.
 */
package com.talvono.browser.oversea.base.utils.moshi

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class TaboolaDate
