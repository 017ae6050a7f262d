package app.flags;

/** Process-wide shared {@link ToggleState}. */
public final class FlagsHolder {
  /**
   * Every caller reads and writes this one instance.
   */
  public static final ToggleState SHARED = new ToggleState();
}
