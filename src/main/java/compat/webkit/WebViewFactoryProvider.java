package compat.webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Implemented by FactoryProviderImpl over the boundary factory, and by FallbackFactoryProvider
 * when the support library glue class is missing.
 */
public interface WebViewFactoryProvider {
    // Returns the features this provider supports.
    String[] getSupportedFeatures();

    // Returns the boundary interface for the static WebView methods.
    StaticsBoundaryInterface getStatics();

    // Creates the boundary provider for the given WebView.
    WebViewProviderBoundaryInterface createWebView(WebView webview);

    // Returns the converter between framework webkit objects and the compat wrappers.
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
