/*
 * Option block that handleNavEvent uses for NavigatePopUpTo. It always passes true to setInclusive
 * and reads nothing else, and one shared instance serves every event.
 */
package app.navigation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopUpToInclusive extends Lambda<Unit> implements Function1<PopUpToBuilder, Unit> {

    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    PopUpToInclusive() {
        super(1);
    }

    @Override
    public Unit invoke(PopUpToBuilder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }

    public final void configure(PopUpToBuilder popUpTo) {
        Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
        popUpTo.setInclusive(true);
    }
}
