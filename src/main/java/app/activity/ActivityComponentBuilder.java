/*
 * Hilt builder: the caller sets the activity with activity(), then build() hands both parent
 * components and that activity to a new ActivityComponent.
 */
package app.activity;

import android.app.Activity;

import app.di.ActivityComponent;
import app.di.ActivityRetainedComponent;
import app.di.ApplicationComponent;

/**
 * Builds the component of one activity inside its retained component.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * Stays null until activity() is called.
     */
    public Activity activity;

    public ActivityComponentBuilder(ApplicationComponent applicationComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        // Returning this lets activity() and build() chain in one expression.
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Each call makes a fresh component, because the builder keeps no built instance.
        return new ActivityComponent(this.applicationComponent, this.activityRetainedComponent, this.activity);
    }
}
