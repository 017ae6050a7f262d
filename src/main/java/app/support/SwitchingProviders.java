package app.support;

import app.di.ApplicationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Creates the application component's providers: each builds its binding once, by id, on the
 * first get and returns that instance afterwards.
 */
public final class SwitchingProviders {
    private SwitchingProviders() {
    }

    public static <T> Provider<T> create(ApplicationComponent applicationComponent, int id) {
        return DoubleCheck.provider(new ApplicationComponent.SwitchingProviderImpl<T>(applicationComponent, id));
    }
}
