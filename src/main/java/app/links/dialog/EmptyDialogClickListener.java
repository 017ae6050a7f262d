/*
 * Ignores every button click, so the dialog's own default handling is the only effect.
 */
package app.links.dialog;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
