/*
 * Marks the providers that ScopedProvider.of accepts for wrapping.
 */
package inject;

public interface ProviderRef<T> extends javax.inject.Provider<T> {}
