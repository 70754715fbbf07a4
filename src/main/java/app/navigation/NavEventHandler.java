/*
 * Turns one NavEvent into calls on the navigation controller by testing its type in order.
 * Navigate, NavigateSingleTop, Back and Up each make one call and return at once. The two pop-up
 * variants instead set route and an options builder, then share the single navController.navigate call at
 * the end. Idle and any unlisted subclass leave the controller untouched.
 */
package app.navigation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavEventHandler {

    public static final void handleNavEvent(NavHostController navController, final NavEvent navEvent) {
        Function1<NavOptionsBuilder, Unit> builder;
        String route;
        Intrinsics.checkNotNullParameter(navController, "<this>");
        Intrinsics.checkNotNullParameter(navEvent, "navEvent");
        if (!(navEvent instanceof NavEvent.Idle)) {
            if (navEvent instanceof NavEvent.Navigate) {
                // Only the route string is passed; the Destination object never reaches the
                // controller.
                navController.navigate(((NavEvent.Navigate) navEvent).getTarget().getRoute(), null, null);
                return;
            }
            if (navEvent instanceof NavEvent.NavigatePopUpTo) {
                route = ((NavEvent.NavigatePopUpTo) navEvent).getTarget().getRoute();
                // Reads navEvent when it runs, not when it is built, which is why the parameter is
                // final. This branch always uses PopUpToInclusive.
                final class PopUpToInclusiveOptions extends Lambda implements Function1 {
                    PopUpToInclusiveOptions() {
                        super(1);
                    }

                    public final void configure(NavOptionsBuilder options) {
                        Intrinsics.checkNotNullParameter(options, "$this$navigate");
                        options.popUpTo(((NavEvent.NavigatePopUpTo) navEvent).getInclusiveTarget().getRoute(), PopUpToInclusive.INSTANCE);
                    }

                    @Override
                    public Object invoke(Object options) {
                        configure((NavOptionsBuilder) options);
                        return Unit.INSTANCE;
                    }
                }
                builder = new PopUpToInclusiveOptions();
            } else if (navEvent instanceof NavEvent.NavigateSingleTop) {
                NavEvent.NavigateSingleTop navigateSingleTop = (NavEvent.NavigateSingleTop) navEvent;
                navController.popBackStack(navigateSingleTop.getTarget().getRoute(), navigateSingleTop.getInclusive(), false);
                return;
            } else if (navEvent instanceof NavEvent.Back) {
                navController.popBackStack();
                return;
            } else if (navEvent instanceof NavEvent.Up) {
                navController.navigateUp();
                return;
            } else if (!(navEvent instanceof NavEvent.NavigateAndPopUpTo)) {
                return;
            } else {
                route = ((NavEvent.NavigateAndPopUpTo) navEvent).getTarget().getRoute();
                final class PopUpToOptions extends Lambda implements Function1 {
                    PopUpToOptions() {
                        super(1);
                    }

                    public final void configure(NavOptionsBuilder options) {
                        Intrinsics.checkNotNullParameter(options, "$this$navigate");
                        // Unlike the NavigatePopUpTo branch, the flag here comes from the event
                        // through PopUpToCurrent instead of being fixed at true.
                        options.popUpTo(((NavEvent.NavigateAndPopUpTo) navEvent).getPopupTarget().getRoute(), new PopUpToCurrent(navEvent));
                    }

                    @Override
                    public Object invoke(Object options) {
                        configure((NavOptionsBuilder) options);
                        return Unit.INSTANCE;
                    }
                }
                builder = new PopUpToOptions();
            }
            // Only the two pop-up branches reach this line, and both have assigned route and
            // builder, so neither is unset.
            navController.navigate(route, builder);
        }
    }
}
