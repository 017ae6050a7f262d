/*
 * Declares the one call that injects dependencies into the application object.
 */
package app.di;

import com.talvono.browser.oversea.BrowserOverseaApplication;

public interface ApplicationInjector {
    void injectApplication(BrowserOverseaApplication browserOverseaApplication);
}
