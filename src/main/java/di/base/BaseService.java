/*
 * Abstract memberless type that adds ApplicationInjector, so concrete subclasses must supply
 * inject.
 */
package di.base;

public abstract class BaseService implements ApplicationInjector, dagger.hilt.android.internal.managers.b_2.b_3, al.a_2 {
}
