package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of ActivityRetainedComponent, which supplies a() and b() for these interfaces.
 */
public abstract class ActivityRetainedComponentBase implements Bb.a_2.a_3, Bb.c_2.c_3, GeneratedComponent {
}
