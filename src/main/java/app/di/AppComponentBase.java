package app.di;

import app.ai.ActivityInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of ActivityComponent, which supplies the overrides for every interface listed here.
 */
public abstract class AppComponentBase implements ActivityInjector, Ab.a_2, Ab.e_2, GeneratedComponent {
}
