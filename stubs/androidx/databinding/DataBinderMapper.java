/*
 * Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime): maps a layout id and
 * its inflated root to the generated binding class of that layout, or null when it does not know the
 * layout.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id of a root's layout tag ("layout/<name>_0"), or 0 when this mapper does not know it. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a bindable property id, or null when this mapper does not know it. */
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** The mappers this one needs as well (of the libraries it uses). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
