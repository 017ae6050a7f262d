/*
 * Supplies a new TransportBackend on every get call. Each one is built from the context in the
 * holder and the object from the dependency provider, which must be RuntimeDependencies or the
 * cast fails.
 */
package app.transport;

import android.content.Context;

import app.di.ContextHolder;
import app.di.Provider;

public final class BackendProvider implements Provider {

    public final ContextHolder $context;

    public final DependencyProvider dependencyProvider;

    public BackendProvider(ContextHolder context, DependencyProvider dependencyProvider) {
        this.$context = context;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.$context.instance;
        Object object = this.dependencyProvider.get();
        return new TransportBackend(context, (RuntimeDependencies) object);
    }
}
