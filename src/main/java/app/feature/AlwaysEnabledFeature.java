/*
 * Implements NetworkChecker by reporting online on every call, without checking anything.
 */
package app.feature;

public final class AlwaysEnabledFeature implements NetworkChecker {
    public AlwaysEnabledFeature() {
    }

    @Override
    public final boolean isOnline() {
        return true;
    }
}
