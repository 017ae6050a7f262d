package app.context;

import android.content.Context;

import app.di.ActivityRetainedComponent;
import app.di.ApplicationComponent;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Holds the application for the application component's bindings, and builds the retained
 * component of an activity from the application component.
 */
public final class LifecycleModule implements ActivityRetainedComponentBuilder {
    public final Context application;
    public final ApplicationComponent applicationComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public LifecycleModule(Context application) {
        this.application = application;
        this.applicationComponent = null;
    }

    public LifecycleModule(ApplicationComponent applicationComponent) {
        this.application = applicationComponent.lifecycleModule.application;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(this.applicationComponent);
    }
}
