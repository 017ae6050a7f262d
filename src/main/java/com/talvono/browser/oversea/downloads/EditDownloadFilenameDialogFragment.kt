package com.talvono.browser.oversea.downloads

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Lets the user rename a file before it is downloaded. The field starts with the "filename"
 * argument; a blank entry falls back to "standard_filename". The new name goes to
 * [onFilenameChanged].
 */
class EditDownloadFilenameDialogFragment : DialogFragment() {

    var onFilenameChanged: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val filename = arguments?.getString("filename").orEmpty()
        val standardFilename = arguments?.getString("standard_filename") ?: filename
        val editText = EditText(requireContext()).apply {
            setText(filename)
            hint = standardFilename
            setSingleLine()
        }
        return AlertDialog.Builder(requireContext())
            .setView(editText)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newFilename = editText.text.toString().trim().ifBlank { standardFilename }
                onFilenameChanged?.invoke(newFilename)
            }
            .create()
    }
}
