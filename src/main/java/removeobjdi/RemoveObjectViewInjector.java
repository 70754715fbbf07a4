/*
 * Injects a RemoveObjectView's dependencies; BaseHiltFrameLayout hands the view to the component
 * that implements it.
 */
package removeobjdi;

import com.calridor.remove_obj.ui.RemoveObjectView;

public interface RemoveObjectViewInjector {
    void inject(RemoveObjectView view);
}
