/*
 * Always reports the feature as enabled; isEnabled has no inputs or state.
 */
package app.navigation;

public final class Flags {

    public static boolean isEnabled() {
        return true;
    }
}
