/*
 * Wraps a provider so that its first result is computed once and returned on every later call. get
 * uses double-checked locking on a volatile field: reads skip the lock once a value is stored, and
 * only the first callers synchronize, call the delegate and then drop it.
 */
package inject;

public final class ScopedProvider<T> implements javax.inject.Provider<T> {
  /**
   * A sentinel marks the empty state instead of null, so a delegate that returns null still has
   * its result cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ProviderRef<T> provider;
  public volatile Object value;

  @SuppressWarnings("unchecked")
  public static <T> javax.inject.Provider<T> of(ProviderRef<T> provider) {
    if ((Object) provider instanceof ScopedProvider) {
      return provider;
    }
    ScopedProvider<T> scopedProvider = new ScopedProvider<T>();
    scopedProvider.value = UNINITIALIZED;
    scopedProvider.provider = provider;
    return scopedProvider;
  }

  @Override
  public final T get() {
    Object v = value;
    if (v == UNINITIALIZED) {
      synchronized (this) {
        v = value;
        if (v == UNINITIALIZED) {
          v = provider.get();
          // The lock is reentrant, so a delegate that calls back into this get on the same thread
          // may already have stored a value; a different object means the two calls disagreed, and
          // get throws.
          if (value != UNINITIALIZED && value != v) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + value
                    + " & "
                    + v
                    + ". This is likely due to a circular dependency.");
          }
          value = v;
          provider = null;
        }
      }
    }
    return (T) v;
  }
}
