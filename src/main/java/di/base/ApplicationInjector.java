/*
 * Contract with a single method, inject, that receives the BaseApplication instance.
 */
package di.base;

import com.calridor.removebg.BaseApplication;

public interface ApplicationInjector {
    void inject(BaseApplication application);
}
