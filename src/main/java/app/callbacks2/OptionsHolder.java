/*
 * Mutable holder for a nullable SessionOptions value, null until assigned.
 */
package app.callbacks2;

import androidx.annotation.Nullable;

import camera2.SessionOptions;

public final class OptionsHolder {
    @Nullable
    public SessionOptions options;
}
