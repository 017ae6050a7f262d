package app.di;

import com.talvono.browser.oversea.BrowserApplication;
import com.talvono.browser.oversea.BrowserOverseaApplication;

/**
 * onCreate casts this to BrowserOverseaApplication, so every concrete subclass must also be one.
 */
public abstract class AiApplication extends BrowserApplication implements Eb.b_2 {
    /**
     * Prevents a second injectApplication call if onCreate runs again on this instance.
     */
    public boolean injected = false;
    public final Bb.d_2 componentHolder = new Bb.d_2(new Object() {});

    @Override
    public final Object b() {
        return this.componentHolder.b();
    }

    @Override
    public void onCreate() {
        // Inject only once, before the base class sets up the application.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.componentHolder.b()).injectApplication((BrowserOverseaApplication) this);
        }
        super.onCreate();
    }
}
