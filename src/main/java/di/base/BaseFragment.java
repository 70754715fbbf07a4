/*
 * Abstract memberless type that gathers interfaces, several from Hilt's internal managers package.
 */
package di.base;

public abstract class BaseFragment implements uk.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, al.a_2 {
}
