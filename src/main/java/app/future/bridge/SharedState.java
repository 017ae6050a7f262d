package app.future.bridge;

import java.util.HashMap;

/**
 * Static lock object and map shared across the process.
 */
public final class SharedState {

    /**
     * HashMap is unsynchronized, so CACHE needs external locking, such as on LOCK, when shared
     * between threads.
     */
    public static final Object LOCK = new Object();

    public static final HashMap CACHE = new HashMap<>();
}
