/*
 * Abstract type with no members that only gathers the interfaces it implements.
 */
package di.base;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseActivity implements ik.a_2, uk.a_2, xk.a_2.a_3, xk.e_2, ViewComponentManager.a_2, al.a_2 {
}
