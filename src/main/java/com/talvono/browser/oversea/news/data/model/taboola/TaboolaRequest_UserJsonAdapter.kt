/*
 * Converts the User object to and from JSON with Moshi. "session", "id" and "agent" are required
 * non-null strings read through one adapter, while "device" goes through a nullable adapter and
 * may be absent or null. fromJson collects values by index, skips unknown keys and builds the
 * object after endObject. toJson writes the four keys in a fixed order.
 */
package com.talvono.browser.oversea.news.data.model.taboola

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaboolaRequest_UserJsonAdapter(moshi: Moshi):
    JsonAdapter<TaboolaRequest.User>() {

    val options: JsonReader.Options = JsonReader.Options.of("session",
        "device",
        "id",
        "agent")

    /**
     * Serves session, id and agent.
     */
    val sessionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "session")

    /**
     * Typed as nullable so that device keeps a JSON null instead of failing.
     */
    val deviceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "device")

    override fun fromJson(reader: JsonReader): TaboolaRequest.User {
        var session: String? = null
        var device: String? = null
        var id: String? = null
        var agent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    session = sessionAdapter.fromJson(reader)
                    if (session == null) {
                        throw Util.unexpectedNull("session", "session", reader)
                    }
                }
                // Has no null check, so {"session":"s","id":"i","agent":"a"} yields device = null.
                1 -> device = deviceAdapter.fromJson(reader)
                2 -> {
                    id = sessionAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    agent = sessionAdapter.fromJson(reader)
                    if (agent == null) {
                        throw Util.unexpectedNull("agent", "agent", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // device is passed through as read, so an absent key and a JSON null both produce null
        // here.
        return TaboolaRequest.User(
            session = session ?: throw Util.missingProperty("session", "session", reader),
            device = device,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            agent = agent ?: throw Util.missingProperty("agent", "agent", reader)
        )
    }

    /**
     * device is written even when null, and whether that entry appears depends on the writer's
     * serializeNulls setting. A null User throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TaboolaRequest.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        sessionAdapter.toJson(writer, value.session)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("id")
        sessionAdapter.toJson(writer, value.id)
        writer.name("agent")
        sessionAdapter.toJson(writer, value.agent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaboolaRequest.User)"
    }
}
