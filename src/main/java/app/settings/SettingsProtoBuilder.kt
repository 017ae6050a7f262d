/*
 * DataStore serializer for SettingsProto built on DataInputStream and DataOutputStream. readFrom
 * must read the fields in the same order that writeTo writes them.
 */
package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.talvono.ai.core.datastore.DarkThemeConfigProto
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes SettingsProto for DataStore: the theme choice by name, then whether a balance
 * is set and its value.
 */
class SettingsProtoBuilder : Serializer<SettingsProto> {
    @JvmField
    var defaultInstance: SettingsProto = SettingsProto.getDefaultInstance()

    override val defaultValue: SettingsProto
        get() = defaultInstance

    override suspend fun readFrom(input: InputStream): SettingsProto {
        val data = DataInputStream(input)
        try {
            val themeName = data.readUTF()
            val theme = DarkThemeConfigProto.entries.find { it.name == themeName }
                ?: DarkThemeConfigProto.UNRECOGNIZED
            val hasBalance = data.readBoolean()
            // The int is written even when no balance is set (writeTo stores 0 then), so it is
            // always read.
            val balance = data.readInt()
            return SettingsProto(theme, if (hasBalance) balance else null)
        } catch (e: EOFException) {
            throw CorruptionException("Cannot read settings.", e)
        }
    }

    override suspend fun writeTo(t: SettingsProto, output: OutputStream) {
        val data = DataOutputStream(output)
        data.writeUTF(t.darkThemeConfig.name)
        data.writeBoolean(t.hasBalance())
        data.writeInt(t.balance)
        // Pushes the wrapper's buffered bytes into DataStore's stream without closing it.
        data.flush()
    }
}
