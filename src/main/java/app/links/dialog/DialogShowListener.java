/*
 * Once the dialog is shown, it installs a CheckBoxClickListener on the positive button, built from
 * the same check box, dialog, confirm action and remember flag.
 */
package app.links.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConfirmationChoice confirmAction;
    public final AlertDialog dialog;
    public final boolean rememberChoice;
    public final CheckBox checkBox;

    public DialogShowListener(CheckBox checkBox, AlertDialog dialog, ConfirmationChoice confirmAction, boolean rememberChoice) {
        super();
        this.dialog = dialog;
        this.confirmAction = confirmAction;
        this.rememberChoice = rememberChoice;
        this.checkBox = checkBox;
    }

    @Override  // android.content.DialogInterface$OnShowListener
    public final void onShow(DialogInterface shownDialog) {
        // The button can be fetched only after showing. A listener set directly on it replaces
        // AlertDialog's automatic dismiss-on-click, which is what lets the rate-limited path keep
        // the dialog open.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CheckBoxClickListener(this.checkBox, this.dialog, this.confirmAction, this.rememberChoice));
    }
}
