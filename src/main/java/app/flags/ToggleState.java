package app.flags;

/** Mutable holder for a shared boolean flag. */
public final class ToggleState {
    /**
     * Not volatile or synchronized, and false until set.
     */
    public boolean enableConfusionHelper;
}
