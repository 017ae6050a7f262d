package com.talvono.browser.oversea;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a fresh scope from yd.a_2.c, so calling it twice starts the onCreate work
 * twice.
 */
public final class ApplicationCreateAction implements Function0 {

    public final BrowserApplication application;

    public ApplicationCreateAction(BrowserApplication application) {
        this.application = application;
    }

    @Override
    public final Object invoke() {
        rd.e_2.c(
                kotlinx.coroutines.e_2.a(yd.a_2.c),
                null,
                null,
                new BrowserApplication$onCreate$2$1(this.application, null),
                3);
        return Unit.INSTANCE;
    }

}
