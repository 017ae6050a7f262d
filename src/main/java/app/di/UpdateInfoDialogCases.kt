package app.di

import android.os.Process
import android.view.View
import com.talvono.browser.oversea.ext.ContextStringHelper

/**
 * The bodies of the two merged click-listener cases that UpdateInfoDialog's buttons run:
 * SecondaryClickListener case 11 and ParamClickListener's default case. Those merged classes
 * stay out of the build (their other cases need classes that exist nowhere), so the dialog
 * calls the bodies from here.
 */
object UpdateInfoDialogCases {
    /** SecondaryClickListener case 11: finishes the activity, then kills this app's own process. */
    fun quitClick(dialog: UpdateInfoDialog) = View.OnClickListener {
        dialog.requireActivity().finish()
        Process.killProcess(Process.myPid())
        dialog.dismissAllowingStateLoss()
    }

    /**
     * ParamClickListener's default case: [version] is stored as the agreement version (delegated
     * property 22 of AppPreferences), then the dialog closes even after its state was saved.
     */
    fun keepVersionClick(dialog: UpdateInfoDialog, version: Int) = View.OnClickListener {
        ContextStringHelper.getSettings(dialog.requireContext()).agreementVersion = version
        dialog.dismissAllowingStateLoss()
    }
}
