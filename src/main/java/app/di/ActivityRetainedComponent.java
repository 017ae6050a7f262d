/*
 * Component that outlives a single activity: it hands out ActivityComponentBuilder instances tied
 * to the application component and to itself, and holds one memoized ActivityRetainedLifecycle.
 */
package app.di;

import app.activity.ActivityComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    /**
     * Self-reference handed to each ActivityComponentBuilder so that the builder points back at
     * this instance.
     */
    public final ActivityRetainedComponent activityRetainedComponent = this;
    public final ApplicationComponent applicationComponent;
    public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // DoubleCheck makes getActivityRetainedLifecycle() return the same instance for this component's whole lifetime.
        this.retainedLifecycleProvider = DoubleCheck.provider(new StateHolderProvider<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on every call; only the two component references are shared.
        return new ActivityComponentBuilder(this.applicationComponent, this.activityRetainedComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.retainedLifecycleProvider.get();
    }

    public static final class StateHolderProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // Runs at most once, through the DoubleCheck wrapper set up in the constructor.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
