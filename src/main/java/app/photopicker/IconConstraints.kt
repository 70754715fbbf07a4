/*
 * Applies exactly the links LabelConstraints applies: f, c and b to e() edges with no margin, and
 * g to iconRef.a() with a 12 margin. Both i and h receive t_2.a_5.a().
 */
package app.photopicker

import i2.g_2

import kotlin.jvm.internal.Lambda

import l2.a0_2
import l2.e_2
import l2.f_2
import l2.t_2
import l2.v_2

internal class IconConstraints(
    private val iconRef: f_2
) : Lambda<Unit>(1), (e_2) -> Unit {

    fun applyIconConstraints(constrainAs: e_2) = with(constrainAs) {
        a0_2.a_2.a(f(), e().d(), 0f, 0f, 6, null)
        a0_2.a_2.a(c(), e().b(), 0f, 0f, 6, null)
        v_2.a_2.a(b(), e().a(), 0f, 0f, 6, null)
        v_2.a_2.a(g(), iconRef.a(), g_2.o(12f), 0f, 4, null)
        i(t_2.a_5.a())
        h(t_2.a_5.a())
    }

    override fun invoke(p1: e_2) = applyIconConstraints(p1)

}
