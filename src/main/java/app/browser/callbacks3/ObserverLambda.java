/*
 * Single-argument callback whose branch is chosen by kind. Kind 0 reports a page load to an
 * engine-session observer, and kind 1 reads an icon from an InputStream into bytes under two size
 * limits. Other kinds handle a re-answer click on a message. Any Throwable that escapes, including
 * a checked IOException from the stream, is rethrown unchanged through sneakyThrow. The
 * three-argument constructor always sets kind 0, and the four-argument one takes kind from its
 * last argument.
 */
package app.browser.callbacks3;

import android.webkit.WebView;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ConnectionState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Pair;

import mozilla.components.browser.icons.Icon;
import mozilla.components.concept.engine.EngineSession;

import app.analytics.EventLogger;
import app.camera.compat.CommonUtilsKt;
import common.ConversationUtils;

public final class ObserverLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * Holds the page URL, the read buffer or an EventLogger, depending on kind; extra and view
     * likewise hold the target URL and WebView, the output stream and loader, or a supplier and a
     * Function2.
     */
    public final Object payload;
    public final Object extra;
    public final Object view;
    public ObserverLambda(WebView view, String url, String str) {
        this.kind = 0;
        this.payload = url;
        this.view = view;
        this.extra = str;
    }

    public ObserverLambda(Object callback, Object fetchIcon, Object loader, int i) {
        this.kind = i;
        this.payload = callback;
        this.extra = fetchIcon;
        this.view = loader;
    }

    @Override
    public final Object invoke(Object observer) {
        try {
            switch (this.kind) {
                case 0:
                    EngineSession.Observer sessionObserver = (EngineSession.Observer) observer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$internalNotifyObservers");
                    // Loading is reported as started before the location and navigation state are
                    // reported.
                    sessionObserver.onLoadingStateChange(true);
                    String url = (String) this.payload;
                    // URLs under the local app-assets origin are not reported through `onLocationChange(...)`.
                    if (!kotlin.text.StringsKt.startsWith(url, "https://appassets.androidplatform.net/", false)) {
                        sessionObserver.onLocationChange(url);
                    }
                    WebView webView = (WebView) this.view;
                    // Navigation state is reported first from the WebView itself, then again from
                    // getBackForwardState for the target URL when that lookup succeeds.
                    sessionObserver.onNavigationStateChange(webView.canGoBack(), webView.canGoForward());
                    String targetUrl = (String) this.extra;
                    try {
                        Pair backForwardState = CommonUtilsKt.getBackForwardState(webView, targetUrl);
                        Boolean canGoBack = (Boolean) backForwardState.getFirst();
                        // getClass() throws NullPointerException on a null value; the catch below
                        // turns that into a plain return, leaving only the first navigation-state
                        // report delivered.
                        canGoBack.getClass();
                        Boolean canGoForward = (Boolean) backForwardState.getSecond();
                        canGoForward.getClass();
                        sessionObserver.onNavigationStateChange(canGoBack, canGoForward);
                        return kotlin.Unit.INSTANCE;
                    } catch (Throwable error) {
                        // The failure is wrapped but not rethrown, so errors from the back/forward
                        // lookup never reach the outer catch.
                        kotlin.ResultKt.createFailure(error);
                        return kotlin.Unit.INSTANCE;
                    }
                case 1:
                    InputStream inputStream = (InputStream) observer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputStream, "inputStream");
                    // Running count of bytes copied, checked against both limits after each chunk.
                    int total = 0;
                    do {
                        byte[] buffer = (byte[]) this.payload;
                        int read = inputStream.read(buffer);
                        ByteArrayOutputStream output = (ByteArrayOutputStream) this.extra;
                        // The end-of-stream check comes before the write because read returns -1
                        // with no data; everything accumulated so far becomes the icon bytes.
                        if (read == -1) {
                            byte[] byteArray = output.toByteArray();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                            return new mozilla.components.browser.icons.loader.IconLoader.Result.BytesResult(byteArray, Icon.Source.DOWNLOAD);
                        }
                        output.write(buffer, 0, read);
                        total += read;
                    } while (total <= 1048576 && total <= ((mozilla.components.browser.icons.loader.c_2) this.view).b.a());
                    // An oversized icon gives NoResult; the bytes already read are left in the
                    // output stream.
                    return mozilla.components.browser.icons.loader.IconLoader.Result.NoResult.INSTANCE;
                default:
                    MessageEntity message = (MessageEntity) observer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                    ((EventLogger) this.payload).logEvent("click_message_reAnswer");
                    String messageId = message.getMessageId();
                    String replyToMessageId = message.getReplyToMessageId();
                    // The connection supplier is only invoked when replyToMessageId is non-null. A
                    // message without one, or a failed isConnected check, ends with nothing beyond
                    // the logged event.
                    if (replyToMessageId != null && ConversationUtils.isConnected((ConnectionState) ((kotlin.jvm.functions.Function0) this.extra).invoke())) {
                        ((kotlin.jvm.functions.Function2) this.view).invoke(messageId, replyToMessageId);
                        return kotlin.Unit.INSTANCE;
                    }
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from the stream read) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
