/*
 * Abstract memberless type that only declares the interfaces it implements.
 */
package di.base;

public abstract class BaseReceiver implements uk.d_2, xk.c_2.d_2, al.a_2 {
}
