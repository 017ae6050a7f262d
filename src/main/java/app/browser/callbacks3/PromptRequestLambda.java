/*
 * Builds a PromptRequest.a_2 from the stored URI, message, options and callback, and passes it to
 * an engine-session observer's o.
 */
package app.browser.callbacks3;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.prompt.PromptRequest;

import app.download.ActionLambda;
import app.eldania.ActionThunkB;

public final class PromptRequestLambda implements kotlin.jvm.functions.Function1 {
    public final String message;
    public final ActionLambda options;
    public final ActionThunkB callback;
    public final String targetUri;
    public PromptRequestLambda(String targetUri, String message, ActionLambda options, ActionThunkB callback) {
        this.targetUri = targetUri;
        this.message = message;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object observer) {
        EngineSession.b_2 sessionObserver = (EngineSession.b_2) observer;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$notifyObservers");
        String text = this.message;
        // A null message becomes an empty string, so the request's text is never null; the URI is
        // passed as given.
        if (text == null) {
            text = "";
        }
        PromptRequest.a_2 request = new PromptRequest.a_2(this.targetUri, text, this.options, this.callback);
        sessionObserver.o(request);
        return kotlin.Unit.INSTANCE;
    }
}
