/*
 * A click listener that reports which of a binding's views was tapped, by the source id it was
 * made with, to the binding's single onClick.
 */
package callback;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public interface Callback {
        void onClick(int sourceId, View v);
    }

    private final Callback callback;
    private final int sourceId;

    public ClickDispatcher(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        callback.onClick(sourceId, v);
    }
}
