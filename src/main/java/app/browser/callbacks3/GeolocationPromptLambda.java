/*
 * Delivers a geolocation permission prompt to an engine-session observer. It wraps the stored
 * origin, origin list and platform callback in a GeolocationPermissionRequest and passes that to
 * onContentPermissionRequest.
 */
package app.browser.callbacks3;

import android.webkit.GeolocationPermissions;

import java.util.ArrayList;

import mozilla.components.concept.engine.EngineSession;

import mozilla.components.browser.engine.system.GeolocationPermissionRequest;

public final class GeolocationPromptLambda implements kotlin.jvm.functions.Function1 {
    public final String origin;
    public final ArrayList permittedOrigins;
    public final GeolocationPermissions.Callback callback;
    public GeolocationPromptLambda(String origin, ArrayList permittedOrigins, GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.permittedOrigins = permittedOrigins;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object observer) {
        EngineSession.Observer sessionObserver = (EngineSession.Observer) observer;
        // A null observer throws here, so no request object is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$internalNotifyObservers");
        sessionObserver.onContentPermissionRequest(new GeolocationPermissionRequest(this.origin, this.permittedOrigins, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
