/*
 * Two-argument callback whose branch is chosen by kind. Kind 0 delivers one picked Uri, copied to
 * a cache, to a file-chooser ValueCallback, and kind 1 shows ConfirmDialog with two functions. Any
 * other kind acts as a preference-change listener that runs an action when a watched key changes.
 * The constructor that takes two functions always sets kind 1, whatever its int argument.
 */
package app.browser.callbacks3;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.ArrayList;

import app.camera.compat.CommonUtilsKt;
import app.chat.util.ChatHelpers;
import app.eldania.ActionThunkExtra;

public final class PreferenceChangeLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object host;
    /**
     * ValueCallback, first dialog function, or list of watched keys, depending on kind.
     */
    public final Object pending;
    public PreferenceChangeLambda(int i, Object obj, Object host) {
        this.kind = i;
        this.pending = obj;
        this.host = host;
    }

    public PreferenceChangeLambda(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.kind = 1;
        this.pending = function0;
        this.host = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Context context = (Context) obj;
                Uri uri = (Uri) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
                ValueCallback<Uri[]> valueCallback = (ValueCallback) this.pending;
                // With a null callback the Uri is never copied and nothing is delivered.
                if (valueCallback != null) {
                    // The single Uri is delivered as a one-element array, matching the Uri[] the
                    // callback takes.
                    Uri[] uris = new Uri[1];
                    Context hostContext = ((EngineSessionProvider) this.host).getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hostContext, "getContext(...)");
                    Uri cachedUri = CommonUtilsKt.copyUriToCache(hostContext, uri);
                    uris[0] = cachedUri;
                    valueCallback.onReceiveValue(uris);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ChatHelpers.ConfirmDialog((kotlin.jvm.functions.Function0) this.pending, (kotlin.jvm.functions.Function0) this.host, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55));
                return kotlin.Unit.INSTANCE;
            default:
                SharedPreferences sharedPreferences = (SharedPreferences) obj;
                String key = (String) obj2;
                // The preferences object is not used; only the changed key decides the outcome.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
                // Only keys present in the list trigger the action, so an empty list means it
                // never runs; a duplicate entry still runs it just once per change.
                if (((ArrayList) this.pending).contains(key)) {
                    ((ActionThunkExtra) this.host).invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
