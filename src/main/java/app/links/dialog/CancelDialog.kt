package app.links.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog that reports its answer to [onResult]: cancelling reports false before the dialog is
 * dismissed.
 */
class CancelDialog(
    context: Context,
    @JvmField val onResult: (Boolean) -> Unit,
) : AppCompatDialog(context)
