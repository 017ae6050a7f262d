/*
 * Handles a share request for one message entity, passed as the callback's single argument. Each
 * call first logs a "click_message_share" event, then chooses a path from the entity's model
 * message. Type "image" launches MessagesKt.shareMessage in a coroutine on the stored scope. Every
 * other type builds a plain-text send intent from the entity's text content and opens a system
 * chooser on the calling thread. When the model message is null, only the event is logged.
 */
package com.talvono.ai.feature.conversation.ui.message;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.ModelMessage;

import kotlinx.coroutines.BuildersKt;

public final class ShareMessageAction implements Function1 {
    public final app.analytics.EventLogger analytics;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Context context;

    @Override // Function1
    public final Object invoke(Object obj) {

        MessageEntity messageEntity = (MessageEntity) obj;
        // A null argument throws here, before any event is logged.
        Intrinsics.checkNotNullParameter(messageEntity, "message");
        this.analytics.logEvent("click_message_share");
        ModelMessage modelMessage = messageEntity.getModelMessage();
        if (modelMessage != null) {
            // areEqual accepts a null type, which compares unequal and falls through to the text
            // path.
            if (Intrinsics.areEqual(modelMessage.getType(), "image")) {
                kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                kotlin.jvm.functions.Function2 messagesKt$Messages$shareMessageLambda$1$1$1 = (scope, continuation) -> MessagesKt.shareMessage(this.context, modelMessage, (kotlin.coroutines.Continuation) continuation);
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, messagesKt$Messages$shareMessageLambda$1$1$1);
            } else {
                Context context = this.context;
                String textContent = messageEntity.getTextContent(context);
                Intrinsics.checkNotNullParameter(context, "context");
                // Throws if getTextContent returned null, so the intent is never built without
                // text.
                Intrinsics.checkNotNullParameter(textContent, "text");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.setFlags(268435456);
                intent.putExtra("android.intent.extra.TEXT", textContent);
                // startActivity receives the chooser intent titled "Share Text", which wraps the
                // send intent built above.
                context.startActivity(Intent.createChooser(intent, "Share Text"));
            }
        }
        return Unit.INSTANCE;
    }

    public ShareMessageAction(app.analytics.EventLogger eventLogger, kotlinx.coroutines.CoroutineScope coroutineScope, Context context) {
        this.analytics = eventLogger;
        this.scope = coroutineScope;
        this.context = context;
    }
}
