package com.talvono.ai.feature.conversation;

import Hb.r_2;

import android.content.Context;

/**
 * Keeps a Context reference for as long as the action lives.
 */
public final class ShareImageAction implements Vb.a_2 {
    public final wd.d_2 scope;

    public final Context context;

    public final String text;

    @Override // Vb.a_2
    public final Object invoke() {

        wd.d_2 coroutineScope = this.scope;

        // The context and text are captured into a new block per call and passed with the scope to
        // rd.e_2.c.
        PreviewImageScreenKt$ShareImage$1$1$1 previewImageScreenKt$ShareImage$1$1$1 = new PreviewImageScreenKt$ShareImage$1$1$1(this.context, this.text, null);
        rd.e_2.c(coroutineScope, null, null, previewImageScreenKt$ShareImage$1$1$1, 3);
        return r_2.a;
    }

    public ShareImageAction(wd.d_2 coroutineScope, Context context, String str) {
        this.scope = coroutineScope;
        this.context = context;
        this.text = str;
    }
}
