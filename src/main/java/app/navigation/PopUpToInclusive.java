/*
 * Option block that handleNavEvent uses for NavigatePopUpTo. It always passes true to popUpTo.c
 * and reads nothing else, and one shared instance serves every event.
 */
package app.navigation;

import el.z_2;

import rl.l_2;

import s3.f0_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class PopUpToInclusive extends q_2 implements l_2<f0_2, z_2> {

    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    PopUpToInclusive() {
        super(1);
    }

    @Override
    public z_2 p(f0_2 builder) {
        configure(builder);
        return z_2.a;
    }

    public final void configure(f0_2 popUpTo) {
        Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
        popUpTo.c(true);
    }
}
