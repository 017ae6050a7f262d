/*
 * Handles a dialog button press in one of two ways, chosen by which. 0 sends a positive answer for
 * the prompt dialog held in target. Any other value passes target as a Uri, with the dialog and
 * button index, to p0_2.e.
 */
package app.prompts2;

import com.applovin.impl.p0_2;

import android.content.DialogInterface;
import android.net.Uri;

import mozilla.components.feature.prompts.PromptFeature;
import mozilla.components.feature.prompts.dialog.PromptDialogFragment;

public final class PromptClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Object target;

    public PromptClickListener(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0: {
                PromptDialogFragment promptDialogFragment = (PromptDialogFragment) this.target;
                PromptFeature promptFeature = promptDialogFragment.feature;
                // With no feature attached, the press is ignored and no answer is sent.
                if (promptFeature != null) {
                    promptFeature.onConfirm(promptDialogFragment.getSessionId(), promptDialogFragment.getPromptRequestId(), Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                p0_2.e((Uri) this.target, dialogInterface, i);
                return;
            }
        }
    }
}
