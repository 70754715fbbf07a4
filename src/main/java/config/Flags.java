/*
 * Immutable pair of booleans, enabled and active, set once in the constructor; Config
 * implementations expose it through getFlags.
 */
package config;

public class Flags {

    /**
     * whether the flag is enabled
     */
    public final boolean enabled;

    /**
     * whether the flag is active
     */
    public final boolean active;

    /**
     * Class constructor to create the flag object
     * @param isEnabled is the flag enabled or not
     * @param isActive is the flag active or not
     */
    public Flags(boolean isEnabled, boolean isActive) {
        this.enabled = isEnabled;
        this.active = isActive;
    }
}
