package dialogs

import android.app.Dialog
import android.content.Context
import app.dialogs.ListDialog
import com.talvono.browser.oversea.R

/**
 * Fills a ListDialog with the theme choices (light, dark, the device's), starting from [current];
 * a tapped row becomes the pending choice and confirming hands it to [callback].
 */
class ListDialogSetup(
    private val context: Context,
    private val current: Int,
    private val callback: (Int) -> Unit,
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        val listDialog = dialog as ListDialog
        listDialog.setItems(
            listOf(
                context.getString(R.string.preference_light_theme),
                context.getString(R.string.preference_dark_theme),
                context.getString(R.string.preference_follow_device_theme),
            )
        )
        listDialog.pendingIndex = current
        listDialog.onItemSelected = { _, position, _ -> listDialog.pendingIndex = position }
        listDialog.onDismiss = callback
    }
}
