package com.talvono.ai.feature.conversation.ui.message;

import Hb.r_2;

import Vb.l_2;

import Wb.f_2;

import android.content.Context;
import android.content.Intent;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.ModelMessage;

import rd.e_2;

public final class ShareMessageAction implements l_2 {
    public final O4.a_2 analytics;

    public final wd.d_2 scope;

    public final Context context;

    @Override // Vb.l_2
    public final Object invoke(Object obj) {

        MessageEntity messageEntity = (MessageEntity) obj;
        f_2.f(messageEntity, "message");
        // The click is logged before the null check, so it is recorded even when nothing gets
        // shared.
        this.analytics.a("click_message_share");
        ModelMessage modelMessage = messageEntity.getModelMessage();
        // A message without a model message is ignored and nothing is shared.
        if (modelMessage != null) {
            // "image" messages go to an asynchronous block. Every other type is shared as plain
            // text.
            if (f_2.a(modelMessage.getType(), "image")) {
                wd.d_2 coroutineScope = this.scope;
                MessagesKt$Messages$shareMessageLambda$1$1$1 messagesKt$Messages$shareMessageLambda$1$1$1 = new MessagesKt$Messages$shareMessageLambda$1$1$1(this.context, modelMessage, null);
                e_2.c(coroutineScope, null, null, messagesKt$Messages$shareMessageLambda$1$1$1, 3);
            } else {
                Context context = this.context;
                String textContent = messageEntity.getTextContent(context);
                f_2.f(context, "context");
                f_2.f(textContent, "text");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed when context is not an
                // Activity, and setFlags replaces any existing flags.
                intent.setFlags(268435456);
                intent.putExtra("android.intent.extra.TEXT", textContent);
                // The chooser lets the user pick a target app each time, rather than reusing a
                // default.
                context.startActivity(Intent.createChooser(intent, "Share Text"));
            }
        }
        return r_2.a;
    }

    public ShareMessageAction(O4.a_2 eventLogger, wd.d_2 coroutineScope, Context context) {
        this.analytics = eventLogger;
        this.scope = coroutineScope;
        this.context = context;
    }
}
