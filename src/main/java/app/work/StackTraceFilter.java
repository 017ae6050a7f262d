/*
 * Single-method contract that maps one stack-trace array to another.
 */
package app.work;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
