/*
 * Packs three unrelated callbacks into one Function1 class. The id field chooses the case, and
 * each case reads the three Object slots as different types. Case 0 updates a stored download in
 * the browser store, and case 1 hands a chosen downloader app to a DownloadsFeature. Any other id
 * takes a boolean: true opens the system document picker, false sets a Compose state to true.
 */
package app.browser.callbacks4;

import app.analytics.EventLogger;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import android.content.Intent;

import kotlin.Pair;

import mozilla.components.browser.state.state.content.DownloadState;
import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.feature.downloads.DownloadsFeature;
import mozilla.components.feature.downloads.ui.DownloaderApp;

import kotlin.jvm.functions.Function1;

import androidx.activity.result.ActivityResultLauncher;

import mozilla.components.browser.state.action.ContentAction;

import mozilla.components.browser.state.state.TabSessionState;

public final class ActionHandler implements Function1 {
    public final int id;
    public final Object callBacks;
    public final Object callBacks2;
    public final Object callBacks3;

    /**
     * Nothing checks that the objects match id; each case casts its slots, so a mismatch surfaces
     * as ClassCastException only when invoke runs.
     */
    public ActionHandler(Object obj, Object obj2, Object obj3, int i) {
        this.id = i;
        this.callBacks = obj;
        this.callBacks2 = obj2;
        this.callBacks3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // callBacks is a Pair whose first element may be null, and in that case nothing is
                // dispatched.
                DownloadState downloadState = (DownloadState) ((Pair) callBacks).getFirst();
                if (downloadState != null) {
                    // A new DownloadState is built from the existing one, and the result is
                    // dispatched to the store in callBacks2 under the session id string held in
                    // callBacks3.
                    DownloadState updatedState = DownloadState.a(downloadState, null, null, null, 0L, null, null, null, 0L, null, null, 523263);
                    ((BrowserStore) callBacks2).dispatch(new ContentAction.UpdateDownloadAction((String) callBacks3, updatedState));
                }
                return Unit.INSTANCE;
            case 1:
                DownloaderApp downloaderApp = (DownloaderApp) obj;
                Intrinsics.checkNotNullParameter(downloaderApp, "app");
                DownloadsFeature downloadsFeature = (DownloadsFeature) callBacks;
                TabSessionState tabSession = (TabSessionState) callBacks2;
                DownloadState downloadState2 = (DownloadState) callBacks3;
                downloadsFeature.f(downloaderApp, tabSession, downloadState2);
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    ((EventLogger) callBacks).logEvent("click_add_files");
                    // setType accepts any type, then the MIME_TYPES extra narrows the picker to
                    // text, PDF, images and Office word-processing, spreadsheet and presentation
                    // files.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/*", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.openxmlformats-officedocument.presentationml.presentation"});
                    intent.addCategory("android.intent.category.OPENABLE");
                    // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
                    intent.setFlags(1);
                    ((ActivityResultLauncher) callBacks2).launch(intent);
                } else {
                    ((MutableState) callBacks3).setValue(true);
                }
                return Unit.INSTANCE;
        }
    }
}
