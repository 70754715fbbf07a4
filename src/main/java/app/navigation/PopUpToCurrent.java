/*
 * Option block that handleNavEvent builds for each NavigateAndPopUpTo event, passing that event's
 * inclusive flag to setInclusive. It casts the stored event, so any other NavEvent type throws
 * ClassCastException when configure runs.
 */
package app.navigation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopUpToCurrent extends Lambda<Unit> implements Function1<PopUpToBuilder, Unit> {
    final NavEvent navEvent;

    PopUpToCurrent(NavEvent navEvent) {
        super(1);
        this.navEvent = navEvent;
    }

    @Override
    public Unit invoke(PopUpToBuilder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }

    public final void configure(PopUpToBuilder popUpTo) {
        Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
        popUpTo.setInclusive(((NavEvent.NavigateAndPopUpTo) this.navEvent).getInclusive());
    }
}
