/*
 * The layout ids the remove-object module's data-binding mapper knows.
 */
package removeobjres;

import com.calridor.removebg.R;

public final class LayoutIds {
    public static final int VIEW_OBJECT_REMOVE = R.layout.view_object_remove;

    private LayoutIds() {
    }
}
