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

    /** The mappers this one needs as well (of the libraries it uses). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
