/*
 * Handles clicks on the confirmation dialog's positive button. While the confirm action's rate
 * limiter reports a limit, a click only registers another attempt and the dialog stays open.
 * Otherwise the confirm callback runs and the dialog is dismissed.
 */
package app.links.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final ConfirmationChoice confirmAction;
    public final boolean rememberChoice;
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public CheckBoxClickListener(CheckBox checkBox, AlertDialog dialog, ConfirmationChoice confirmAction, boolean rememberChoice) {
        super();
        this.confirmAction = confirmAction;
        this.rememberChoice = rememberChoice;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        if(this.confirmAction.rateLimiter.isLimited()) {
            this.confirmAction.rateLimiter.registerAttempt();
        }
        else {
            // The flag is true only when remembering is allowed for this dialog and the box is
            // ticked; for example, rememberChoice false gives false even with the box checked.
            this.confirmAction.onConfirm.invoke(Boolean.valueOf(this.rememberChoice && this.checkBox.isChecked()));
            this.dialog.dismiss();
        }
    }
}
