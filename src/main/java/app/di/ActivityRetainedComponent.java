package app.di;

import app.activity.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    /**
     * Self-reference so that builders are handed this component itself.
     */
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final ApplicationComponent applicationComponent;
    public final Provider<xb.a_2> retainedLifecycleProvider;

    public ActivityRetainedComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // DoubleCheck makes b() return the same instance for this component's whole lifetime.
        this.retainedLifecycleProvider = DoubleCheck.provider(new StateHolderProvider<>());
    }

    @Override
    public final ActivityComponentBuilder a() {
        return new ActivityComponentBuilder(this.applicationComponent, this.activityRetainedComponent);
    }

    @Override
    public final xb.a_2 b() {
        return this.retainedLifecycleProvider.get();
    }

    public static final class StateHolderProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // A new instance on every get. It is reused only because of the DoubleCheck wrapper in
            // the constructor.
            return (T) new Ab.f_2();
        }
    }
}
