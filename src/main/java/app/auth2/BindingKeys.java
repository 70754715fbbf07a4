/*
 * The data-binding variable ids of the paywall bindings (what a generated BR class holds); all is
 * the id a whole-object change is reported under.
 */
package app.auth2;

public final class BindingKeys {
    public static final int all = 0;
    public static final int viewModel = 1;
    public static final int highlighted = 2;
    public static final int selected = 3;
    public static final int originalPrice = 4;
    public static final int periodText = 5;
    public static final int subtitle = 6;

    private BindingKeys() {
    }
}
