package app.report

import androidx.fragment.app.DialogFragment

/**
 * The report dialog. Its arguments carry "title" and "session_id" (both required) and an optional
 * "additional_note".
 */
class ReportDialogFragment : DialogFragment()
