package compat.webkit;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.webkit.internal.WebkitToCompatConverter;

import android.os.Build;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class WebViewProviderLoader {

    public static InvocationHandler loadFactoryHandler()
            throws IllegalAccessException, InvocationTargetException, ClassNotFoundException, NoSuchMethodException {
        ClassLoader webViewClassLoader;

        // From P the class loader is public API; earlier versions read it from the hidden provider
        // factory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P+ exposes the WebView class loader directly
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            Object object;

            try {
                // Invoked with a null receiver, which works only for a static method;
                // setAccessible lifts access checks.
                Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
                object = getFactoryMethod.invoke(null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // Wrapped unchecked, so these failures escape the ClassNotFoundException fallback
                // and fail FactoryHolder's initialization.
                throw new RuntimeException(e);
            }

            // Grab the class-loader from the object
            webViewClassLoader = object.getClass().getClassLoader();
        }

        // Create the WebView provider factory through the class-loader
        return (InvocationHandler) Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null);
    }

    // Holder class: the factory provider is created when this class is first initialized
    public static final class FactoryHolder {
        /**
         * Set once when FactoryHolder is first initialized; later reads reuse the same provider.
         */
        public static final WebViewProviderFactory factory;

        static {
            WebViewProviderFactory provider;

            try {
                // Try to make the proxy class -- may throw if not available
                InvocationHandler handler = WebViewProviderLoader.loadFactoryHandler();
                // The handler is exposed as the boundary factory interface before being wrapped.
                provider = new WebViewProviderFactoryAdapter((WebViewProviderFactoryBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        WebViewProviderFactoryBoundaryInterface.class, handler));
            } catch (ClassNotFoundException e) {
                // Support library glue class not found: use the fallback provider
                provider = new IncompatibleApkWebViewProviderFactory();
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // Other issues are fatal
                throw new RuntimeException(e);
            }

            factory = provider;
        }
    }

    public static final class ConverterHolder {
        /**
         * Reading this also initializes FactoryHolder, so any failure there surfaces here too.
         */
        public static final WebkitToCompatConverter converter = new WebkitToCompatConverter(FactoryHolder.factory.getWebkitToCompatConverter());
    }
}
