/*
 * Turns one NavEvent into calls on the navigation controller by testing its type in order.
 * Navigate, NavigateSingleTop, Back and Up each make one call and return at once. The two pop-up
 * variants instead set route and an options builder, then share the single navController.P call at
 * the end. Idle and any unlisted subclass leave the controller untouched.
 */
package app.navigation;

import el.z_2;

import rl.l_2;

import s3.k_2;
import s3.u_2;
import s3.x_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

public final class NavEventHandler {

    public static final void handleNavEvent(u_2 navController, final NavEvent navEvent) {
        l_2<x_2, z_2> builder;
        String route;
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(navEvent, "navEvent");
        if (!(navEvent instanceof NavEvent.Idle)) {
            if (navEvent instanceof NavEvent.Navigate) {
                // Only the route string is passed; the Destination object never reaches the
                // controller.
                k_2.T(navController, ((NavEvent.Navigate) navEvent).getTarget().getRoute(), null, null, 6, null);
                return;
            }
            if (navEvent instanceof NavEvent.NavigatePopUpTo) {
                route = ((NavEvent.NavigatePopUpTo) navEvent).getTarget().getRoute();
                // Reads navEvent when it runs, not when it is built, which is why the parameter is
                // final. This branch always uses PopUpToInclusive.
                final class PopUpToInclusiveOptions extends q_2 implements l_2 {
                    PopUpToInclusiveOptions() {
                        super(1);
                    }

                    public final void configure(x_2 $this$navigate) {
                        Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
                        $this$navigate.d(((NavEvent.NavigatePopUpTo) navEvent).getInclusiveTarget().getRoute(), PopUpToInclusive.INSTANCE);
                    }

                    @Override
                    public Object p(Object options) {
                        configure((x_2) options);
                        return z_2.a;
                    }
                }
                builder = new PopUpToInclusiveOptions();
            } else if (navEvent instanceof NavEvent.NavigateSingleTop) {
                NavEvent.NavigateSingleTop navigateSingleTop = (NavEvent.NavigateSingleTop) navEvent;
                k_2.b0(navController, navigateSingleTop.getTarget().getRoute(), navigateSingleTop.getInclusive(), false, 4, null);
                return;
            } else if (navEvent instanceof NavEvent.Back) {
                navController.V();
                return;
            } else if (navEvent instanceof NavEvent.Up) {
                navController.X();
                return;
            } else if (!(navEvent instanceof NavEvent.NavigateAndPopUpTo)) {
                return;
            } else {
                route = ((NavEvent.NavigateAndPopUpTo) navEvent).getTarget().getRoute();
                final class PopUpToOptions extends q_2 implements l_2 {
                    PopUpToOptions() {
                        super(1);
                    }

                    public final void configure(x_2 $this$navigate) {
                        Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
                        // Unlike the NavigatePopUpTo branch, the flag here comes from the event
                        // through PopUpToCurrent instead of being fixed at true.
                        $this$navigate.d(((NavEvent.NavigateAndPopUpTo) navEvent).getPopupTarget().getRoute(), new PopUpToCurrent(navEvent));
                    }

                    @Override
                    public Object p(Object options) {
                        configure((x_2) options);
                        return z_2.a;
                    }
                }
                builder = new PopUpToOptions();
            }
            // Only the two pop-up branches reach this line, and both have assigned route and
            // builder, so neither is unset.
            navController.P(route, builder);
        }
    }
}
