/*
 * Makes the same zero-margin links as ListTopConstraints, pinning f, c and g to e(). The
 * difference is that i and h both receive t_2.a_5.b(), while the top variant gives i the value
 * t_2.a_5.a().
 */
package app.photopicker

import kotlin.jvm.internal.Lambda

import l2.a0_2
import l2.e_2
import l2.t_2
import l2.v_2

internal object ListBottomConstraints : Lambda<Unit>(1), (e_2) -> Unit {

    fun applyBottomConstraints(constrainAs: e_2) = with(constrainAs) {
        a0_2.a_2.a(f(), e().d(), 0f, 0f, 6, null)
        a0_2.a_2.a(c(), e().b(), 0f, 0f, 6, null)
        v_2.a_2.a(g(), e().e(), 0f, 0f, 6, null)
        i(t_2.a_5.b())
        h(t_2.a_5.b())
    }

    override fun invoke(p1: e_2) = applyBottomConstraints(p1)

}
