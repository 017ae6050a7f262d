package app.functions2

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Gives DataStore the file that holds the AI settings.
 */
class SettingsSerializer(
    private val context: Context,
    private val kind: Int
) : () -> File {
    override fun invoke(): File = context.dataStoreFile("user_preferences.pb")
}
