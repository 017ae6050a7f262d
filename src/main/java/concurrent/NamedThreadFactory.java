/*
 * Creates threads that all share one configured name and daemon flag.
 */
package concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final String namePrefix;
  public final boolean daemon;

  public NamedThreadFactory(String name, boolean daemon) {
    this.namePrefix = name;
    this.daemon = daemon;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // No counter is appended, so every thread from one factory has the identical name namePrefix.
    Thread thread = new Thread(runnable, namePrefix);
    thread.setDaemon(daemon);
    return thread;
  }
}
