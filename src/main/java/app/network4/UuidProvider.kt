/*
 * Returns a persisted UUID string. If the stored value is missing, empty or unparseable, a new
 * random UUID is generated, saved and returned. Calls are synchronized, so concurrent callers
 * cannot generate and store two different ids.
 */
package app.network4

import app.config.ConfigPreferenceDataSource

import java.util.UUID

class UuidProvider(
    val configSource: ConfigPreferenceDataSource
) {

    @Synchronized
    fun getUuid(): String {
        var uuid = configSource.uuid.decodeString("uuid")

        if (!uuid.isNullOrEmpty()) {
            try {
                // The parse serves only as validation. Its result is discarded, and a parse
                // failure falls through to regeneration.
                UUID.fromString(uuid).toString()
                return uuid
            } catch (_: Throwable) {
            }
        }

        uuid = UUID.randomUUID().toString()
        configSource.uuid.encode("uuid", uuid)

        return uuid
    }
}
