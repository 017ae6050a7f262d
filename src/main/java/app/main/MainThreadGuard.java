/*
 * Lazily creates one shared guard and answers whether the calling thread is the Android main
 * thread by comparing it with the main Looper's thread.
 */
package app.main;

import base.SingletonBase;

import dispatch.DispatchTag;

import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainThreadGuard extends SingletonBase {
    public static volatile MainThreadGuard instance;

    @NonNull
    public static final DispatchTag lock = new DispatchTag(1);

    @NonNull
    public final MainThreadHelper helper = new MainThreadHelper();

    public MainThreadGuard() {
        super(0);
    }

    @NonNull
    public static MainThreadGuard getInstance() {
        if (instance != null) {
            return instance;
        }
        // Double-checked locking: the volatile field lets the fast path skip the lock once set,
        // and the second null check inside the lock stops two racing callers from each creating an
        // instance.
        synchronized (MainThreadGuard.class) {
            if (instance == null) {
                instance = new MainThreadGuard();
            }
            return instance;
        }
    }

    public final boolean isMainThread() {
        helper.getClass();
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
