/*
 * Option block that handleNavEvent builds for each NavigateAndPopUpTo event, passing that event's
 * inclusive flag to popUpTo.c. It casts the stored event, so any other NavEvent type throws
 * ClassCastException when configure runs.
 */
package app.navigation;

import el.z_2;

import rl.l_2;

import s3.f0_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class PopUpToCurrent extends q_2 implements l_2<f0_2, z_2> {
    final NavEvent $navEvent;

    PopUpToCurrent(NavEvent navEvent) {
        super(1);
        this.$navEvent = navEvent;
    }

    @Override
    public z_2 p(f0_2 builder) {
        configure(builder);
        return z_2.a;
    }

    public final void configure(f0_2 popUpTo) {
        Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
        popUpTo.c(((NavEvent.NavigateAndPopUpTo) this.$navEvent).getInclusive());
    }
}
