/*
 * Zero-argument lambda that forwards a click to the captured onBack callback; ToolbarKt caches one
 * per onBackPressed value and attaches it to the back icon.
 */
package app.ui2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ToolbarBackAction extends Lambda implements Function0 {
    final Function0<Unit> onBack;

    ToolbarBackAction(Function0<Unit> onBack) {
        super(0);
        this.onBack = onBack;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.onBack.invoke();
    }
}
