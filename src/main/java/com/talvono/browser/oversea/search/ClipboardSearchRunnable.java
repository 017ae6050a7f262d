/*
 * Reads the text of the first clipboard item and launches the clipboard read task with it on the
 * main dispatcher, in the search dialog fragment's lifecycle scope. The task also gets a changed
 * flag. Each step returns quietly if the activity, the components, the clipboard helper or the
 * clip text is missing.
 */
package com.talvono.browser.oversea.search;

import app.components.PublicSuffixContext;

import android.content.ClipData;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.di.AppSetup;
import app.support3.AppPreferences;
import app.support3.ClipboardHelper;

import kotlin.text.StringsKt;

import com.talvono.browser.oversea.ext.ContextStringHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

public final class ClipboardSearchRunnable implements Runnable {
    public final BrowserSearchDialogFragment fragment;

    public ClipboardSearchRunnable(BrowserSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BrowserSearchDialogFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            PublicSuffixContext holder = ContextStringHelper.getComponents(activity);
            if (holder != null) {
                ClipboardHelper value = (ClipboardHelper) holder.clipboardHelper.getValue();
                if (value != null) {
                    AppSetup.INSTANCE.getClass();
                    AppSetup.INSTANCE.initBaseState();
                    ClipData primaryClip = value.clipboardManager.getPrimaryClip();
                    // Stays false unless every check below passes, so missing context, blank text,
                    // or text equal to the saved value all send false.
                    boolean changed = false;
                    String text;
                    ClipData.Item item;
                    // Only item 0 is read; an empty clip, or a first item holding only a URI or
                    // intent, has no text and gives null.
                    if (primaryClip != null && primaryClip.getItemCount() > 0
                            && (item = primaryClip.getItemAt(0)) != null && item.getText() != null) {
                        text = item.getText().toString();
                    } else {
                        text = null;
                    }
                    // Nothing is launched without text; blank text still launches, but always with
                    // changed false.
                    if (text != null) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            PublicSuffixContext holder1 = ContextStringHelper.getComponents(context);
                            if (holder1 != null) {
                                ClipboardHelper value1 = (ClipboardHelper) holder1.clipboardHelper.getValue();
                                // Blank text never counts as new, e.g. "   " leaves changed false
                                // even if the saved value differs.
                                if (value1 != null && !StringsKt.isBlank(text)) {
                                    AppPreferences prefs = ContextStringHelper.getPreferences(value1.context);
                                    // Example: saved "cat" and clip "cat" keep false; clip "dog"
                                    // sets true.
                                    if (!prefs.getLastClipboardContent().equals(text)) {
                                        changed = true;
                                    }
                                }
                            }
                        }
                        // Uses the fragment's own lifecycle scope, so the task is cancelled when
                        // the fragment is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                                ClipboardSearchKt.clipboardReadTask(fragment, changed, text));
                    }
                }
            }
        }
    }
}
