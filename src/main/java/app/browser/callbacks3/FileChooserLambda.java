/*
 * Two-argument callback whose behavior is chosen by kind. Kind 0 handles file-chooser results: it
 * copies each picked Uri to a cache through the host's context and passes the copies to a
 * ValueCallback. The other kinds pass the two stored objects to a composable. The two-argument
 * constructor always sets kind 0, and the four-argument one takes kind from its third argument.
 */
package app.browser.callbacks3;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.ArrayList;

import app.analytics.EventLogger;
import app.camera.compat.CommonUtilsKt;
import app.ui.input.FilePreviewKt;
import screen.TrackedScreenKt;

public final class FileChooserLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the file-result branch, 1 selects TrackedScreen, and any other value selects
     * ImagePreviewCard.
     */
    public final int kind;
    public final Object host;
    public final Object valueCallback;
    public FileChooserLambda(ValueCallback valueCallback, EngineSessionProvider host) {
        this.kind = 0;
        this.valueCallback = valueCallback;
        this.host = host;
    }

    public FileChooserLambda(Object obj, int i, int i2, Object host) {
        this.kind = i2;
        this.valueCallback = obj;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                Uri[] uris = (Uri[]) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uris, "uris");
                // The list is sized to the input, so an empty uris array still leads to an empty
                // array being delivered rather than no call.
                ArrayList<Uri> cachedUris = new ArrayList<>(uris.length);
                for (Uri uri : uris) {
                    // Copies are made in input order, so result[i] is the cached copy of uris[i];
                    // the host context is re-read and null-checked on every pass.
                    Context hostContext = ((EngineSessionProvider) this.host).getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hostContext, "getContext(...)");
                    Uri cachedUri = CommonUtilsKt.copyUriToCache(hostContext, uri);
                    cachedUris.add(cachedUri);
                }
                Uri[] result = (Uri[]) cachedUris.toArray(new Uri[0]);
                ValueCallback<Uri[]> valueCallback = (ValueCallback) this.valueCallback;
                // A null callback drops the result, but every copy has already been made by this
                // point.
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(result);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // In this branch obj is the composer and obj2 is an Integer that is only unboxed;
                // valueCallback must hold an EventLogger and host is passed straight through.
                androidx.compose.runtime.b_2 composer = (androidx.compose.runtime.b_2) obj;
                ((Integer) obj2).intValue();
                TrackedScreenKt.TrackedScreen((EventLogger) this.valueCallback, (androidx.compose.ui.b_2) this.host, composer, D0.l_2.a(1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.b_2 previewComposer = (androidx.compose.runtime.b_2) obj;
                ((Integer) obj2).intValue();
                FilePreviewKt.ImagePreviewCard((Uri) this.valueCallback, (kotlin.jvm.functions.Function0) this.host, previewComposer, D0.l_2.a(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
