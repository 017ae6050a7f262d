/*
 * Starts an image share in the background when run as a no-argument callback. invoke launches a
 * coroutine in the stored scope that calls the suspend function UtilsKt.shareImage with the stored
 * context and text, then returns Unit straight away, so the caller never waits for the share.
 */
package com.talvono.ai.feature.conversation;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import android.content.Context;

public final class ShareImageAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;

    public final Context context;

    public final String text;

    @Override // Function0
    public final Object invoke() {

        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;

        kotlin.jvm.functions.Function2 previewImageScreenKt$ShareImage$1$1$1 = (scope, continuation) -> com.talvono.ai.feature.conversation.utils.UtilsKt.shareImage(this.context, this.text, (kotlin.coroutines.Continuation) continuation);
        // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own
        // dispatcher and job.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, previewImageScreenKt$ShareImage$1$1$1);
        return Unit.INSTANCE;
    }

    public ShareImageAction(kotlinx.coroutines.CoroutineScope coroutineScope, Context context, String str) {
        this.scope = coroutineScope;
        this.context = context;
        this.text = str;
    }
}
