package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of ViewModelComponent, which supplies both maps returned by a() and b().
 */
public abstract class ViewModelComponentBase implements Ab.c_2.d_2, GeneratedComponent {
}
