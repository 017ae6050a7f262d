/*
 * Application base that owns the root ApplicationComponent through Hilt's
 * ApplicationComponentManager and injects itself from onCreate. The component is built from a
 * LifecycleModule wrapping this application and a new AppModule. Injection casts this object to
 * BrowserOverseaApplication, so the concrete application must be that class or a subclass of it.
 */
package app.di;

import com.talvono.browser.oversea.BrowserApplication;
import com.talvono.browser.oversea.BrowserOverseaApplication;

import app.context.LifecycleModule;
import app.module.AppModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AiApplication extends BrowserApplication implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    /**
     * The supplier builds the component on demand; generatedComponent() and onCreate both reach it
     * only through this manager.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponent(new LifecycleModule(AiApplication.this), new AppModule());
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject only once, before the base class sets up the application.
        if (!this.injected) {
            // Set before injecting, so a repeated onCreate never injects twice.
            this.injected = true;
            ((ApplicationInjector) this.componentHolder.generatedComponent()).injectApplication((BrowserOverseaApplication) this);
        }
        super.onCreate();
    }
}
