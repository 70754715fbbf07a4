/*
 * Zero-argument click lambda bound to one MenuItem; invoking it calls that item's onClick with the
 * same item, so one shared callback can tell which item fired.
 */
package app.ui2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ToolbarMenuItemAction extends Lambda implements Function0 {
    final MenuItem item;

    ToolbarMenuItemAction(MenuItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        onMenuItemClick();
        return Unit.INSTANCE;
    }

    public final void onMenuItemClick() {
        this.item.getOnClick().invoke(this.item);
    }
}
