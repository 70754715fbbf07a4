/*
 * Owns the single event holder that NavigationHandler reads and writes. It is created holding
 * NavEvent.Idle, which handleNavEvent ignores, so the first value asks for no navigation.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import fm.m0_2;
import fm.w_2;

public final class NavigationViewModel extends ViewModel {

    private w_2<NavEvent> events = m0_2.a(NavEvent.Idle.INSTANCE);

    @Override
    protected void onCleared() {
        // Cancel the coroutines of this view model before it is cleared.
        cm.m0_2.d(ViewModelKt.getViewModelScope(this), null, 1, null);
        super.onCleared();
    }

    public final w_2<NavEvent> getEvents() {
        return this.events;
    }
}
