/*
 * Second flag holder; its check also returns true unconditionally.
 */
package app.flags;

public final class ToggleOnAlt {

    public static final boolean isEnabled() {
        return true;
    }
}
