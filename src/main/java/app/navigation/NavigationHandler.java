/*
 * Gives callers one place to read and post navigation events. Both getEvents and send go through
 * the event holder owned by the NavigationViewModel passed in, so this class keeps no event state
 * of its own.
 */
package app.navigation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationHandler {
    private final NavigationViewModel viewModel;

    public static final int $stable = 8;

    public NavigationHandler(NavigationViewModel navigationViewModel) {
        Intrinsics.checkNotNullParameter(navigationViewModel, "navigationViewModel");
        this.viewModel = navigationViewModel;
    }

    public final MutableStateFlow<NavEvent> getEvents() {
        return this.viewModel.getEvents();
    }

    public final void send(NavEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.viewModel.getEvents().setValue(event);
    }
}
