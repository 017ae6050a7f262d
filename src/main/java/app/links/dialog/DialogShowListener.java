package app.links.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.d_2;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConfirmationChoice confirmAction;
    public final d_2 dialog;
    public final boolean rememberChoice;
    public final CheckBox checkBox;

    public DialogShowListener(CheckBox checkBox, d_2 dialog, ConfirmationChoice confirmAction, boolean rememberChoice) {
        super();
        this.dialog = dialog;
        this.confirmAction = confirmAction;
        this.rememberChoice = rememberChoice;
        this.checkBox = checkBox;
    }

    @Override  // android.content.DialogInterface$OnShowListener
    public final void onShow(DialogInterface shownDialog) {
        this.dialog.f.i_3.setOnClickListener(new CheckBoxClickListener(this.checkBox, this.dialog, this.confirmAction, this.rememberChoice));
    }
}
