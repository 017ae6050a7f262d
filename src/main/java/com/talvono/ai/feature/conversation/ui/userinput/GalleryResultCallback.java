/*
 * Receives the result of a gallery picker activity. When the result succeeded and carries a Uri,
 * it hands that Uri to handleGalleryResult in a coroutine on the given scope, together with the
 * context and the onFileSelected callback. A cancelled result, a missing Intent or an Intent
 * without data ends the call with no effect.
 */
package com.talvono.ai.feature.conversation.ui.userinput;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryResultCallback implements Function1 {

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Function1 onFileSelected;

    public final Context context;

    public GalleryResultCallback(kotlinx.coroutines.CoroutineScope scope, Function1 onFileSelected, Context context) {
        this.scope = scope;
        this.onFileSelected = onFileSelected;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                Function1 function1 = this.onFileSelected;
                // A null Uri is dropped silently, so nothing is launched for it.
                if (data != null) {
                    Context context = this.context;
                    // The handling runs asynchronously, so invoke returns Unit before the Uri is
                    // processed.
                    kotlinx.coroutines.BuildersKt.launch(
                            this.scope,
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> HandleGalleryResultKt.handleGalleryResult(
                                    data, context, function1, (kotlin.coroutines.Continuation) continuation));
                }
            }
        }
        return Unit.INSTANCE;
    }

}
