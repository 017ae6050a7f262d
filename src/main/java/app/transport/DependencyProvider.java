/*
 * Builds either the transport runtime dependencies or the event store on each get call, chosen by
 * the kind given at construction. Both read the context from the shared holder, so it must be set
 * before get runs.
 */
package app.transport;

import android.content.Context;

import app.di.ContextHolder;
import app.di.Provider;
import app.chat.util.CommonUtilsKt;
import app.browser.clock.UptimeClock;
import app.store.EventStore;

public final class DependencyProvider implements Provider {
    public final int kind;
    public final ContextHolder $context;

    public DependencyProvider(ContextHolder contextHolder, int kind) {
        this.kind = kind;
        this.$context = contextHolder;
    }

    @Override
    public final Object get() {
        // kind 0 provides the runtime dependencies, any other kind the event store
        switch (this.kind) {
            case 0:
                // Passes an UptimeClock and a CommonUtilsKt instance in that order, which fill the
                // uptime clock and wall clock slots of RuntimeDependencies.
                return new RuntimeDependencies((Context) this.$context.instance, new UptimeClock(), new CommonUtilsKt());
            default:
                Integer num = EventStore.DATABASE_VERSION;
                // The store is constructed with a fixed database name and the schema version from
                // EventStore.DATABASE_VERSION.
                return new EventStore((Context) this.$context.instance, "com.google.android.datatransport.events", num.intValue());
        }
    }
}
