/*
 * Wraps two WebView provider features behind support checks. Each method throws the exception from
 * Features.unsupportedOperation when its feature flag is off, and otherwise calls through the
 * provider factory in WebViewProviderLoader. The static block parses "*" and "" and throws both
 * results away.
 */
package web.codec;

import boundary.BoundaryReflection;

import compat.webkit.Features;
import compat.webkit.WebMessageListenerAdapter;
import compat.webkit.WebViewProviderLoader;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

public final class WebViewCompat {
    public static final int WEB_MESSAGE_ARRAY_BUFFER;

    static {
        WEB_MESSAGE_ARRAY_BUFFER = 0;
        Uri.parse("*");
        Uri.parse("");
    }

    public interface OnPostMessageListener {
        void onPostMessage(WebView view, DataAccessor message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
    }

    public static void addWebMessageListener(WebView javaWebkit, String str, Set<String> set, OnPostMessageListener webMessageListener) {
        if (!Features.WEB_MESSAGE_LISTENER.isSupported()) {
            throw Features.unsupportedOperation();
        } else {
            // The allowed-origin set is copied into an array, and the listener is wrapped first in
            // WebMessageListenerAdapter and then in an InvocationDelegate before reaching the
            // provider.
            WebViewProviderLoader.FactoryHolder.factory.createWebView(javaWebkit).addWebMessageListener(str, (String[])set.toArray(new String[0]), new BoundaryReflection.InvocationDelegate(new WebMessageListenerAdapter(webMessageListener)));
        }
    }

    public static String getVariationsHeader() {
        if (!Features.VARIATIONS_HEADER.isSupported()) {
            throw Features.unsupportedOperation();
        } else {
            // Reads the header from the factory's static provider object, so no WebView instance
            // is needed.
            return WebViewProviderLoader.FactoryHolder.factory.getStatics().getVariationsHeader();
        }
    }
}
