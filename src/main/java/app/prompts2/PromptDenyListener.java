/*
 * Answers a prompt dialog negatively when its button is pressed: the fragment's session and
 * request ids are sent to its feature with FALSE, the counterpart of the TRUE sent by the
 * confirming listener.
 */
package app.prompts2;

import android.content.DialogInterface;

import mozilla.components.feature.prompts.PromptFeature;
import mozilla.components.feature.prompts.dialog.PromptDialogFragment;

public final class PromptDenyListener implements DialogInterface.OnClickListener {
    public final PromptDialogFragment fragment;

    public PromptDenyListener(PromptDialogFragment promptDialogFragment) {
        this.fragment = promptDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromptDialogFragment promptDialogFragment = this.fragment;
        PromptFeature promptFeature = promptDialogFragment.feature;
        // Without a feature, nothing is sent.
        if (promptFeature != null) {
            promptFeature.onConfirm(promptDialogFragment.getSessionId(), promptDialogFragment.getPromptRequestId(), Boolean.FALSE);
        }
    }
}
