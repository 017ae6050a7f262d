/*
 * Abstract base that bundles Hilt's activity-component interfaces with ActivityInjector;
 * ActivityComponent extends it and supplies the view model factory and the injection methods.
 */
package app.di;

import app.ai.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements dagger.hilt.android.components.ActivityComponent, ActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
}
