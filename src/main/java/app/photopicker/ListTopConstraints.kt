/*
 * Pins f, c and g of the receiver to edges of e() with zero margins, then gives h the value
 * t_2.a_5.b() and i the value t_2.a_5.a().
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import l2.a0_2
import l2.e_2
import l2.t_2
import l2.v_2

internal object ListTopConstraints : Lambda<Unit>(1), (e_2) -> Unit {

    fun applyTopConstraints(constrainAs: e_2) = with(constrainAs) {
        a0_2.a_2.a(f(), e().d(), 0f, 0f, 6, null)
        a0_2.a_2.a(c(), e().b(), 0f, 0f, 6, null)
        v_2.a_2.a(g(), e().e(), 0f, 0f, 6, null)
        h(t_2.a_5.b())
        i(t_2.a_5.a())
    }

    override fun invoke(p1: e_2) = applyTopConstraints(p1)

}
