/*
 * Describes a throwable by title, message and stack frames, with cause linking to its cause's
 * record and null ending the chain; the frame array is stored as passed.
 */
package app.work;

import androidx.annotation.Nullable;

public final class ThrowableInfo {
    public final String title;
    public final String message;
    public final StackTraceElement[] stackTrace;
    @Nullable
    public final ThrowableInfo cause;

    public ThrowableInfo(String title, String message, StackTraceElement[] stackTrace, @Nullable ThrowableInfo cause) {
        this.title = title;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
