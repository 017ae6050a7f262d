/*
 * Builds a fresh engine session for a new window when applied to an engine-session observer. It
 * reads a flag, a config and a map from the host's current session and combines them with the
 * host's context. It then creates a new embedder, stores it on the host, wraps the stored WebView
 * and Message in a WebViewEngineSession, and hands that session to the observer's p.
 */
package app.browser.callbacks3;

import android.content.Context;
import android.os.Message;
import android.webkit.WebView;

import java.util.Map;

import mozilla.components.concept.engine.EngineSession;

import webengine.WebViewEngineSession;

public final class CreateWindowLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Message stored at construction and passed unchanged into the WebViewEngineSession built for
     * the new window.
     */
    public final Message resultMessage;
    public final EngineSessionProvider host;
    public final WebView webView;
    public CreateWindowLambda(EngineSessionProvider host, WebView webView, boolean z, boolean z2, Message message) {
        this.host = host;
        this.webView = webView;
        this.resultMessage = message;
    }

    @Override
    public final Object invoke(Object observer) {
        EngineSession.b_2 sessionObserver = (EngineSession.b_2) observer;
        // A null observer throws here, before any session or embedder is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$internalNotifyObservers");
        EngineSessionProvider engineSessionProvider = this.host;
        Context context = engineSessionProvider.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // With no current session on the host, the flag falls back to false and the config and map
        // below fall back to null, so a new session can still be built.
        mozilla.components.browser.engine.system.a_2 flagSource = engineSessionProvider.getSession$engine_system_release();
        boolean flag = flagSource != null ? flagSource.c : false;
        mozilla.components.browser.engine.system.a_2 configSource = engineSessionProvider.getSession$engine_system_release();
        mozilla.components.concept.engine.c_2 engineConfig = configSource != null ? configSource.c() : null;
        mozilla.components.browser.engine.system.a_2 mapSource = engineSessionProvider.getSession$engine_system_release();
        Map sessionMap = mapSource != null ? mapSource.e : null;
        mozilla.components.browser.engine.system.a_2 newSession = new mozilla.components.browser.engine.system.a_2(context, flag, engineConfig, sessionMap);
        Context context2 = engineSessionProvider.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        WebViewEmbedder webViewEmbedder = new WebViewEmbedder(context2);
        // The embedder is registered on the host before it goes into the new session, so the host
        // and that session share one instance.
        engineSessionProvider.setEmbedder(webViewEmbedder);
        WebViewEngineSession webViewEngineSession = new WebViewEngineSession(this.webView, newSession, webViewEmbedder, this.resultMessage, 64);
        sessionObserver.p(webViewEngineSession);
        return kotlin.Unit.INSTANCE;
    }
}
