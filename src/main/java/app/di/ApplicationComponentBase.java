package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Must keep ApplicationInjector, because AiApplication casts the component held in its holder to
 * that type.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, Bb.c_2.a_2, GeneratedComponent {
}
