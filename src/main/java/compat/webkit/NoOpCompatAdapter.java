/*
 * Keeps the inherited lookups and callbacks but makes all three dark-mode setters do nothing, so
 * the delegate is never cast to web settings.
 */
package compat.webkit;

public final class NoOpCompatAdapter extends CompatAdapter {

    public NoOpCompatAdapter(Object delegate) {
        super(delegate);
    }

    @Override
    public final void enableAlgorithmicDarkening() {
        // Force-dark settings are ignored by this adapter.
    }

    @Override
    public final void setForceDarkMode(int mode) {}

    @Override
    public final void setForceDarkStrategy(int strategy) {}
}
