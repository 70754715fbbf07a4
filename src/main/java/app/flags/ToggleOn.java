/*
 * Flag holder whose check reports enabled on every call.
 */
package app.flags;

public final class ToggleOn {

    public static final boolean isEnabled() {
        return true;
    }
}
