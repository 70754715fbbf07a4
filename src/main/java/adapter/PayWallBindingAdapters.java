/*
 * The paywall binding's view adapters: a flag shows or hides a view, or enables it.
 */
package adapter;

import android.view.View;

public final class PayWallBindingAdapters {
    private PayWallBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
