/*
 * Handles a view click in one of two ways, chosen by the integer given at construction. 0
 * dismisses a prompt dialog and, if the dialog has a feature, hands on the tapped link's URL. Any
 * other value asks a download task fragment to retry a download. The fragment and target are cast
 * to the types each branch expects, so a mismatched pairing throws ClassCastException on click.
 */
package app.prompts2;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.talvono.browser.oversea.downloads.BrowserDownloadTaskFragment;

import mozilla.components.browser.state.state.content.DownloadState;
import mozilla.components.feature.prompts.PromptFeature;
import mozilla.components.feature.prompts.dialog.PromptDialogFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int which;
    public final Fragment fragment;
	public final Object target;

	public ActionClickListener(Fragment fragment, Object target, int i) {
        this.which = i;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                PromptDialogFragment promptDialogFragment = (PromptDialogFragment) this.fragment;
                // The dialog is dismissed before the feature check, so it closes even when no
                // feature is attached and the URL is ignored.
                promptDialogFragment.dismiss();
                PromptFeature promptFeature = promptDialogFragment.feature;
                if (promptFeature != null) {
                    String url = ((URLSpan) this.target).getURL();
                    Intrinsics.checkNotNullExpressionValue(url, "getURL(...)");
                    mozilla.components.feature.session.b_2.h_2.a_2.a(promptFeature.f.a(), url, null, 14);
                    return;
                }
                return;
            }
            default: {
                BrowserDownloadTaskFragment browserDownloadTaskFragment = (BrowserDownloadTaskFragment) this.fragment;
				// requireContext throws IllegalStateException if the fragment is no longer
				// attached.
				Context context = browserDownloadTaskFragment.requireContext();
				Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
				BrowserDownloadTaskFragment.sendDownloadCommand(context, "mozilla.components.feature.downloads.TRY_AGAIN", ((DownloadState) this.target).m);
            }
        }
    }
}
