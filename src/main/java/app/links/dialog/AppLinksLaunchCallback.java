/*
 * Runs as a no-argument callback that first records the current elapsed time under a key derived
 * from the URL, intent and tab id, if one is produced. Then, when the URL's scheme is in the
 * feature's scheme collection and a use case is present, it asks that use case to load the URL in
 * the same tab. It returns Unit in every case.
 */
package app.links.dialog;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import kotlin.collections.CollectionsKt;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.feature.app.links.AppLinksFeature;

import session.TabSession;

public final class AppLinksLaunchCallback implements Function0 {
    public final Intent intent;
    public final String url;
    public final TabSession tab;
    public final AppLinksFeature appLinksFeature;

    public AppLinksLaunchCallback(String url, Intent intent, TabSession tab, AppLinksFeature appLinksFeature) {
        super();
        this.url = url;
        this.intent = intent;
        this.tab = tab;
        this.appLinksFeature = appLinksFeature;
    }

    @Override  // functions.Function0
    public final Object invoke() {
        String tabId = this.tab.getId();
        // The key can be null, and the time is stored only when it is not; elapsedRealtime counts
        // from boot, so later comparisons are unaffected by wall-clock changes.
        Number cacheKey = mozilla.components.feature.app.links.a_2.a_3.a(this.url, this.intent, tabId);
        if(cacheKey != null) {
            mozilla.components.feature.app.links.a_2.i.put(cacheKey.intValue(), SystemClock.elapsedRealtime());
        }

        AppLinksFeature appLinksFeature = this.appLinksFeature;
        String url = this.url;
        appLinksFeature.getClass();
        // Uri.parse accepts any string; for a URL with no scheme getScheme returns null, and the
        // check passes only if the collection holds null.
        if(CollectionsKt.contains((Iterable) appLinksFeature.i, Uri.parse(url).getScheme())) {
            mozilla.components.feature.session.b_2.b_3 useCase = appLinksFeature.h;
            // With no use case, nothing is loaded and only the timestamp above has effect.
            if(useCase != null) {
                // The values 4 and 128 are summed to 132, which as distinct bits equals combining
                // both, and passed to the EngineSession.a_2 constructor; the tab id is read again
                // here.
                useCase.b(url, this.tab.getId(), new EngineSession.a_2(ArraysKt.sum(new int[]{4, 128})), null);
            }
        }

        return Unit.INSTANCE;
    }
}
