/*
 * Abstract memberless type that only declares the interfaces it implements.
 */
package di.base;

import removeobject.ui.k_2;

public abstract class BaseViewModel implements k_2, uk.c_2, al.a_2 {
}
