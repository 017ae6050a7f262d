/*
 * Builds a new list of three external intent processors on each call, bound to the given home
 * activity: an activity processor, a default processor and a session processor.
 */
package com.talvono.browser.oversea;

import app.intent.ActivityIntentProcessor;
import app.intent.DefaultIntentProcessor;
import app.intent.ExternalIntentProcessor;
import app.intent.SessionIntentProcessor;

import kotlin.jvm.functions.Function0;

public final class ExternalSourceProcessorsFactory implements Function0 {

    public final HomeActivity activity;

    public ExternalSourceProcessorsFactory(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The list keeps the order shown here. The session processor receives a reference to
        // getIntentSessionId on this activity, which by its signature takes a SafeIntent and
        // returns a String.
        return kotlin.collections.CollectionsKt.listOf(
                new ExternalIntentProcessor[] {
                    new ActivityIntentProcessor(this.activity),
                    new DefaultIntentProcessor(),
                    new SessionIntentProcessor(
                            this.activity,
                            new HomeActivity$externalSourceIntentProcessors$2$1(
                                    1,
                                    this.activity,
                                    HomeActivity.class,
                                    "getIntentSessionId",
                                    "getIntentSessionId(Lmozilla/components/support/utils/SafeIntent;)Ljava/lang/String;",
                                    0))
                });
    }

}
