/*
 * Owns the single event holder that NavigationHandler reads and writes. It is created holding
 * NavEvent.Idle, which handleNavEvent ignores, so the first value asks for no navigation.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NavigationViewModel extends ViewModel {

    private MutableStateFlow<NavEvent> events = StateFlowKt.MutableStateFlow(NavEvent.Idle.INSTANCE);

    @Override
    protected void onCleared() {
        // Cancel the coroutines of this view model before it is cleared.
        CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(this), null);
        super.onCleared();
    }

    public final MutableStateFlow<NavEvent> getEvents() {
        return this.events;
    }
}
