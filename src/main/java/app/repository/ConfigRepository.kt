/*
 * Wraps a ConfigPreferenceDataSource and exposes it unchanged as a property.
 */
package app.repository

import app.config.ConfigPreferenceDataSource

class ConfigRepository(
    val configPreferenceDataSource: ConfigPreferenceDataSource
)
